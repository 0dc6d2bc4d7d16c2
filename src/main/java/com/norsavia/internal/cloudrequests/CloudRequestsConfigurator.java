/*
 * Routes SDK requests to toggle cloud services and statistics to KsnRequestsManager, using the
 * native handle from ServiceLocator. A lazily built singleton registers with BaseSdk for init
 * events. While BaseSdk reports the native part not inited, setter calls are buffered in the
 * pending maps and report success. On NativeInited the buffered values are replayed through the
 * same setters, which then reach the native side and notify the listeners for that type.
 */
package com.norsavia.internal.cloudrequests;

import androidx.annotation.NonNull;

import com.dorrarex.components.ksncontrol.KsnRequestsManager;
import com.dorrarex.components.ksncontrol.services.KsnServiceType;
import com.dorrarex.components.ksncontrol.statistics.KsnStatisticType;
import com.norsavia.SdkInitEvent;
import com.evvania.ksn.locator.ServiceLocator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import norsavia.core.BaseSdk;
import norsavia.core.CloudRequestStateListener;
import norsavia.core.SdkInitListener;

public final class CloudRequestsConfigurator implements SdkInitListener {
    private static volatile CloudRequestsConfigurator instance;
    /**
     * Tri-state value applied through enableUnknownKsnRequests at NativeInited; NotSet means
     * nothing to apply, and every NativeInited event leaves it NotSet.
     */
    @NonNull
    private volatile CloudRequestsConfigurator$CloudRequestConfiguration configuration = CloudRequestsConfigurator$CloudRequestConfiguration.NotSet;
    // Settings requested before the native part is initialized; applied on NativeInited
    private final Map<CloudServiceType, Boolean> pendingServiceStates = new HashMap();
    /**
     * Per-type listeners; setServiceEnabled reads them under this map's lock after a native
     * toggle.
     */
    private final Map<CloudServiceType, List<CloudRequestStateListener>> serviceListeners = new HashMap();
    /**
     * Statistic settings made before native init; the check-and-store in setStatisticEnabled and
     * the replay in onSdkInitEvent both hold this map's lock.
     */
    private final Map<CloudStatisticType, Boolean> pendingStatisticStates = new HashMap();
    /**
     * One ArrayList per type, so adding the same listener twice makes it called twice.
     */
    private final Map<CloudStatisticType, List<CloudRequestStateListener>> statisticListeners = new HashMap();

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check keeps two racing first calls from building two instances, each registering as an
     * init listener.
     */
    public static CloudRequestsConfigurator getInstance() {
        if (instance == null) {
            synchronized (CloudRequestsConfigurator.class) {
                if (instance == null) {
                    instance = new CloudRequestsConfigurator();
                }
            }
        }
        return instance;
    }

    /**
     * Acts only on NativeInited. Buffered service states are replayed first, then statistic
     * states, each through its setter, and each map is cleared afterwards so an entry is applied
     * once per event.
     */
    @Override
    public final void onSdkInitEvent(SdkInitEvent event) {
        if (event == SdkInitEvent.NativeInited) {
            for (Map.Entry<CloudServiceType, Boolean> entry : this.pendingServiceStates.entrySet()) {
                setServiceEnabled(entry.getKey(), entry.getValue().booleanValue());
            }
            this.pendingServiceStates.clear();
            synchronized (this.pendingStatisticStates) {
                for (Map.Entry<CloudStatisticType, Boolean> entry2 : this.pendingStatisticStates.entrySet()) {
                    setStatisticEnabled(entry2.getKey(), entry2.getValue().booleanValue());
                }
                this.pendingStatisticStates.clear();
            }
            // A stored configuration is pushed natively only if BaseSdk already reports inited;
            // otherwise it is only stored again, and either way the assignment below resets it to
            // NotSet.
            if (this.configuration != CloudRequestsConfigurator$CloudRequestConfiguration.NotSet) {
                boolean enable = this.configuration == CloudRequestsConfigurator$CloudRequestConfiguration.Enabled;
                if (!BaseSdk.getInstance().nativeInited) {
                    CloudRequestsConfigurator$CloudRequestConfiguration newConfiguration;
                    if (enable) {
                        newConfiguration = CloudRequestsConfigurator$CloudRequestConfiguration.Enabled;
                    } else {
                        newConfiguration = CloudRequestsConfigurator$CloudRequestConfiguration.Disabled;
                    }
                    this.configuration = newConfiguration;
                } else {
                    KsnRequestsManager.getInstance().enableUnknownKsnRequests(ServiceLocator.getInstance().nativeHandle, enable);
                }
            }
            this.configuration = CloudRequestsConfigurator$CloudRequestConfiguration.NotSet;
        }
    }

    /**
     * Gets or creates the list under the map lock, then adds under the list's own lock, so a
     * concurrent notification snapshot sees the list either before or after the add.
     */
    public final void addStatisticListener(CloudStatisticType cloudStatisticType, CloudRequestStateListener listener) {
        List<CloudRequestStateListener> list;
        synchronized (this.statisticListeners) {
            list = this.statisticListeners.get(cloudStatisticType);
            if (list == null) {
                list = new ArrayList<>();
                this.statisticListeners.put(cloudStatisticType, list);
            }
        }
        synchronized (list) {
            list.add(listener);
        }
    }

    /**
     * Returns true when the value is only buffered, otherwise the result of enableKsnService.
     */
    private boolean setServiceEnabled(CloudServiceType cloudServiceType, boolean enable) {
        boolean enableKsnService;
        if (!BaseSdk.getInstance().nativeInited) {
            this.pendingServiceStates.put(cloudServiceType, enable);
            return true;
        }
        KsnRequestsManager instance = KsnRequestsManager.getInstance();
        long j = ServiceLocator.getInstance().nativeHandle;
        KsnServiceType ksnServiceType;
        // Each CloudServiceType maps to the KsnServiceType of the same name; a value with no case
        // throws IllegalArgumentException.
        switch (cloudServiceType) {
            case PH:
                ksnServiceType = KsnServiceType.PH;
                break;
            case Z:
                ksnServiceType = KsnServiceType.Z;
                break;
            case V:
                ksnServiceType = KsnServiceType.V;
                break;
            case S:
                ksnServiceType = KsnServiceType.S;
                break;
            case CatM:
                ksnServiceType = KsnServiceType.CatM;
                break;
            case U:
                ksnServiceType = KsnServiceType.U;
                break;
            case FR:
                ksnServiceType = KsnServiceType.FR;
                break;
            case P2P:
                ksnServiceType = KsnServiceType.P2P;
                break;
            case CERTINFO:
                ksnServiceType = KsnServiceType.CERTINFO;
                break;
            case TC:
                ksnServiceType = KsnServiceType.TC;
                break;
            case MLA:
                ksnServiceType = KsnServiceType.MLA;
                break;
            case CF:
                ksnServiceType = KsnServiceType.CF;
                break;
            case I:
                ksnServiceType = KsnServiceType.I;
                break;
            default:
                throw new IllegalArgumentException("Ksn Statistic type is unknown");
        }
        // Listeners get the requested value, not this result, so they are told of the change even
        // when the native call returns false.
        enableKsnService = instance.enableKsnService(j, ksnServiceType, enable);
        List<CloudRequestStateListener> list;
        synchronized (this.serviceListeners) {
            list = this.serviceListeners.get(cloudServiceType);
        }
        if (list != null) {
            CloudRequestStateListener[] listeners;
            synchronized (list) {
                listeners = list.toArray(new CloudRequestStateListener[list.size()]);
            }
            for (CloudRequestStateListener listener : listeners) {
                listener.onEnabledChanged(enable);
            }
        }
        return enableKsnService;
    }

    /**
     * After native init the native side answers; before it a buffered value wins and a type never
     * set reads as enabled. Example: setStatisticEnabled(WIFI, false) before init makes this
     * return false for WIFI while OAS still returns true.
     */
    public final boolean isStatisticEnabled(CloudStatisticType cloudStatisticType) {
        if (BaseSdk.getInstance().nativeInited) {
            return KsnRequestsManager.getInstance().isKsnStatisticEnabled(ServiceLocator.getInstance().nativeHandle, toKsnStatisticType(cloudStatisticType));
        }
        if (this.pendingStatisticStates.containsKey(cloudStatisticType)) {
            return this.pendingStatisticStates.get(cloudStatisticType).booleanValue();
        }
        return true;
    }

    /**
     * Returns true whenever the value is only buffered; once native is inited it returns
     * enableKsnStatistic's result and notifies the type's listeners with the requested value.
     */
    public final boolean setStatisticEnabled(CloudStatisticType cloudStatisticType, boolean enabled) {
        synchronized (this.pendingStatisticStates) {
            if (!BaseSdk.getInstance().nativeInited) {
                this.pendingStatisticStates.put(cloudStatisticType, enabled);
                return true;
            }
        }
        boolean enableKsnStatistic = KsnRequestsManager.getInstance().enableKsnStatistic(ServiceLocator.getInstance().nativeHandle, toKsnStatisticType(cloudStatisticType), enabled);
        List<CloudRequestStateListener> list;
        synchronized (this.statisticListeners) {
            list = this.statisticListeners.get(cloudStatisticType);
        }
        if (list != null) {
            CloudRequestStateListener[] listeners;
            synchronized (list) {
                // Copying under the lock lets callbacks run without it, so a listener added during
                // notification misses this round and a slow callback cannot block
                // addStatisticListener.
                listeners = list.toArray(new CloudRequestStateListener[list.size()]);
            }
            for (CloudRequestStateListener listener : listeners) {
                listener.onEnabledChanged(enabled);
            }
        }
        return enableKsnStatistic;
    }

    /**
     * Registration happens once, when getInstance first builds the singleton.
     */
    private CloudRequestsConfigurator() {
        BaseSdk.getInstance().addInitListener(this);
    }

    /**
     * Same-name mapping to KsnStatisticType; an unmapped value throws IllegalArgumentException,
     * which callers meet only after native init, since before it no conversion happens.
     */
    private static KsnStatisticType toKsnStatisticType(CloudStatisticType cloudStatisticType) {
        switch (cloudStatisticType) {
            case CALL_REPORT:
                return KsnStatisticType.CALL_REPORT;
            case WHOCALLS:
                return KsnStatisticType.WHOCALLS;
            case KSNQ_2:
                return KsnStatisticType.KSNQ_2;
            case LIN:
                return KsnStatisticType.LIN;
            case OAS:
                return KsnStatisticType.OAS;
            case OVERLAP:
                return KsnStatisticType.OVERLAP;
            case ODS:
                return KsnStatisticType.ODS;
            case WIFI:
                return KsnStatisticType.WIFI;
            case FEATURE_USAGE:
                return KsnStatisticType.FEATURE_USAGE;
            case RAW:
                return KsnStatisticType.RAW;
            case WAV:
                return KsnStatisticType.WAV;
            case FIRMWARE:
                return KsnStatisticType.FIRMWARE;
            case APCLOUD:
                return KsnStatisticType.APCLOUD;
            case CALL_FILTER:
                return KsnStatisticType.CALL_FILTER;
            case WLIP:
                return KsnStatisticType.WLIP;
            case WLIPS:
                return KsnStatisticType.WLIPS;
            case P2P:
                return KsnStatisticType.P2P;
            default:
                throw new IllegalArgumentException("Statistic type is unknown");
        }
    }
}
