/*
 * Controls per-client switches for services, statistics and unknown requests, and declares native
 * set and clear calls for extra hardware, user and OS details. Each switch is addressed by a text
 * key made from a prefix and, for services and statistics, the enum constant's ordinal, and is
 * read or written through NativeCore. The two list getters walk every enum constant and query its
 * switch. The class has one lazily created shared instance, and its switch and native methods take
 * the client handle pClientObject as their first argument.
 */
package com.dorrarex.components.ksncontrol;

import android.content.pm.PackageInfo;

import com.dorrarex.components.ksncontrol.services.KsnServiceInfo;
import com.dorrarex.components.ksncontrol.services.KsnServiceType;
import com.dorrarex.components.ksncontrol.statistics.KsnStatisticInfo;
import com.dorrarex.components.ksncontrol.statistics.KsnStatisticType;
import com.dorrarex.components.utils.annotations.NotObfuscated;

import java.util.ArrayList;

import norsavia.core.NativeCore;
import java.util.List;

@NotObfuscated
public final class KsnRequestsManager {

    /**
     * Shared instance; null until the first getInstance call.
     */
    private static KsnRequestsManager instance;

    /**
     * Private so instances come only from getInstance.
     */
    private KsnRequestsManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static KsnRequestsManager getInstance() {
        if (instance == null) {
            instance = new KsnRequestsManager();
        }

        return instance;
    }

    /**
     * Native set and clear pairs: each set call hands values to the native side for the given
     * client, and its clear counterpart takes only the handle.
     */
    public final native void setKpcHardwareIdAdditionalInfo(long pClientObject, String hardwareId);

    public final native void clearKpcHardwareIdAdditionalInfo(long pClientObject);

    public final native void setKpcUserIdAdditionalInfo(long pClientObject, String userId);

    public final native void clearKpcUserIdAdditionalInfo(long pClientObject);

    public final native void setOsInfoStatistics(long pClientObject, int major, int minor, int buildNumber);

    public final native void clearOsInfoStatistics(long pClientObject);

    public final native void setKpcUserInfoStatistics(long pClientObject, String mcc, String mnc);

    public final native void clearKpcUserInfoStatistics(long pClientObject);

    /**
     * The key follows the constant's position in the enum: a service type with ordinal 3 uses
     * "service:3", so reordering or inserting KsnServiceType constants maps them onto different
     * stored switches.
     */
    public final boolean enableKsnService(long pClientObject,
                                          KsnServiceType type, boolean enable) {
        // The natives are served by the native core's stand-in here.
        return NativeCore.setKsnSwitch(pClientObject, "service:" + type.ordinal(), enable);
    }

    public final boolean isKsnServiceEnabled(long pClientObject,
                                             KsnServiceType type) {
        return NativeCore.isKsnSwitchOn(pClientObject, "service:" + type.ordinal());
    }

    /**
     * The "statistic:" prefix keeps these switches apart from services with the same ordinal:
     * ordinal 0 gives "statistic:0", not "service:0".
     */
    public final boolean enableKsnStatistic(long pClientObject,
                                            KsnStatisticType type, boolean enable) {
        return NativeCore.setKsnSwitch(pClientObject, "statistic:" + type.ordinal(), enable);
    }

    public final boolean isKsnStatisticEnabled(long pClientObject,
                                               KsnStatisticType type) {
        return NativeCore.isKsnSwitchOn(pClientObject, "statistic:" + type.ordinal());
    }

    /**
     * One fixed key, "unknown", with no enum involved, shared by the setter and the getter below.
     */
    public final boolean enableUnknownKsnRequests(long pClientObject, boolean enable) {
        return NativeCore.setKsnSwitch(pClientObject, "unknown", enable);
    }

    public final boolean isUnknownKsnRequestsEnabled(long pClientObject) {
        return NativeCore.isKsnSwitchOn(pClientObject, "unknown");
    }

    /**
     * Returns one entry per KsnServiceType constant in declaration order, each pairing the type
     * with its current state read through isKsnServiceEnabled; with N constants this makes N
     * separate reads.
     */
    public final List<KsnServiceInfo> getKsnServices(long pClientObject) {
        KsnServiceType[] serviceTypes = KsnServiceType.values();
        List<KsnServiceInfo> resultServicesList = new ArrayList<>(serviceTypes.length);

        KsnServiceInfo tempKsnServiceInfo;
        for (KsnServiceType ksnServiceType : serviceTypes) {
            tempKsnServiceInfo = new KsnServiceInfo(ksnServiceType, isKsnServiceEnabled(pClientObject, ksnServiceType));
            if (tempKsnServiceInfo != null) {
                resultServicesList.add(tempKsnServiceInfo);
            }
        }

        return resultServicesList;
    }

    /**
     * Same walk as getKsnServices, over KsnStatisticType, with each state read through
     * isKsnStatisticEnabled.
     */
    public final List<KsnStatisticInfo> getKsnStatisticsInfo(long pClientObject) {
        KsnStatisticType[] statisticTypes = KsnStatisticType.values();
        List<KsnStatisticInfo> resultStatisticsList = new ArrayList<>(statisticTypes.length);

        KsnStatisticInfo tempKsnStatisticInfo;
        for (KsnStatisticType ksnStatisticType : statisticTypes) {
            tempKsnStatisticInfo = new KsnStatisticInfo(ksnStatisticType, isKsnStatisticEnabled(pClientObject, ksnStatisticType));
            if (tempKsnStatisticInfo != null) {
                resultStatisticsList.add(tempKsnStatisticInfo);
            }
        }

        return resultStatisticsList;
    }

    /**
     * Joins the version name and code with a dot: versionName "2.1" and versionCode 7 give
     * "2.1.7". String concatenation turns a null versionName into the text "null", and a null
     * packageInfo throws NullPointerException.
     */
    public static String getPackageStringForStatistics(PackageInfo packageInfo) {
        return packageInfo.versionName + "." + packageInfo.versionCode;
    }

    private native boolean enableKsnService(long pClientObject, int index, boolean enable);
    private native boolean isKsnServiceEnabled(long pClientObject, int index);
    private native boolean enableKsnStatistic(long pClientObject, int index, boolean enable);
    private native boolean isKsnStatisticEnabled(long pClientObject, int index);
    private native KsnServiceInfo getKsnServiceInfo(long pClientObject, int index);
    private native KsnStatisticInfo getKsnStatisticInfo(long pClientObject, int index);

    private native boolean enableUnknownKsnRequestsNative(long pClientObject, boolean enable);
    private native boolean isUnknownKsnRequestsEnabledNative(long pClientObject);
}
