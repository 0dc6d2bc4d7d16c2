/*
 * Tracks device connectivity as one of three states (disconnected, Wi-Fi, mobile), reports each
 * state to the native core through the handle given at construction, and passes changes on to
 * registered listeners. The static getNetworkState derives the state from ConnectivityHelper's
 * NetworkInfo, and the constructor seeds and reports the first value. updateNetworkState is the
 * path for every change: it stores the state, reports it natively, then copies the listener set
 * under its lock and calls each listener outside the lock. The listener set is guarded by
 * synchronizing on the set itself.
 */
package com.norsavia.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorrarex.components.interfaces.NetworkStateListener;
import com.dorrarex.components.interfaces.NetworkStateNotifierInterface;
import com.dorrarex.components.interfaces.NetworkStateNotifierInterface.NetworkState;

import java.util.HashSet;
import java.util.Set;

import norsavia.core.ConnectivityHelper;
import norsavia.core.ConnectivityReceiver;
import norsavia.core.NativeCore;
import norsavia.core.NetworkStateNotifierImpl;

public class NetworkStateNotifier implements NetworkStateNotifierInterface {
    private ConnectivityReceiver connectivityReceiver;
    /**
     * Opaque handle passed to every NativeCore.notifyNetworkState call; fixed for the object's
     * lifetime.
     */
    private final long nativeHandle;
    public final Context appContext;
    /**
     * A HashSet, so adding the same listener twice registers it once; every access locks on this
     * set.
     */
    private final Set<NetworkStateListener> listeners = new HashSet<>();
    /**
     * Last reported state, compared in updateNetworkState to suppress repeated reports of the same
     * value.
     */
    private NetworkState currentState;

    public NetworkStateNotifier(Context context, long nativeHandle) {
        // Keeps the application context rather than the one passed in; it is used for later state
        // queries and for unregistering the receiver.
        appContext = context.getApplicationContext();
        currentState = getNetworkState(appContext);
        this.nativeHandle = nativeHandle;
        // The native library is not loaded here; its stand-in takes the state.
        NativeCore.notifyNetworkState(nativeHandle, currentState.getNativeIndex());
    }

    /**
     * Null info or a disconnected network gives Disconnected; connected WIFI or ETHERNET gives
     * ConnectedWIFI; any other connected type gives ConnectedMobile, so a wired connection is
     * reported as ConnectedWIFI.
     */
    public static NetworkState getNetworkState(Context context) {
        NetworkState ret = NetworkState.Disconnected;
        NetworkInfo networkInfo = ConnectivityHelper.getNetworkInfo(context);
        if (networkInfo != null && networkInfo.isConnected()) {
            final int type = networkInfo.getType();
            switch (type) {
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_ETHERNET:
                    ret = NetworkState.ConnectedWIFI;
                    break;
                default:
                    ret = NetworkState.ConnectedMobile;
                    break;
            }
        }
        return ret;
    }

    public static NetworkStateNotifier create(Context context, long nativeHandle) {
        // Builds the NetworkStateNotifierImpl subclass, then clears the receiver field before
        // handing the object out.
        NetworkStateNotifier notifier = new NetworkStateNotifierImpl(context, nativeHandle);
        notifier.resetReceiver();
        return notifier;
    }

    public void resetReceiver() {
        connectivityReceiver = null;
    }

    private native void notifyNetworkStateNative(long nativeHandle, int state);

    @Override
    public void finalize() throws Throwable {
        try {
            // Reads the field once into a local so the null check and the unregister call see the
            // same object.
            ConnectivityReceiver receiver = connectivityReceiver;
            if (receiver != null) {
                appContext.unregisterReceiver(receiver);
            }
        } finally {
            // In finally so the superclass finalizer runs even if unregistering throws.
            super.finalize();
        }
    }

    public final void setNetworkState(NetworkState newState) {
        // Passes immediately=false, so nothing is reported or called when the state is unchanged.
        updateNetworkState(newState, false);
    }

    public final void updateNetworkState(NetworkState newState, boolean immediately) {
        // immediately=true forces the native report and listener callbacks even when the state has
        // not changed.
        if (immediately || currentState != newState) {
            currentState = newState;
            NativeCore.notifyNetworkState(nativeHandle, currentState.getNativeIndex());
            Object[] callbacks = null;
            synchronized (listeners) {
                if (!listeners.isEmpty()) {
                    // Copies listeners to an array so callbacks run without holding the lock and
                    // may add or remove listeners without disturbing the iteration.
                    callbacks = listeners.toArray(new NetworkStateListener[listeners.size()]);
                }
            }
            if (callbacks != null) {
                for (Object callback : callbacks) {
                    ((NetworkStateListener) callback).onNetworkStateChanged(currentState);
                }
            }
        }
    }

    @Override
    public NetworkState getNetworkState() {
        // Queries the system afresh instead of returning currentState, so it can differ from the
        // last reported value.
        return getNetworkState(appContext);
    }

    @Override
    public void addListener(NetworkStateListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(NetworkStateListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
