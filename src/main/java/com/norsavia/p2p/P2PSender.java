package com.norsavia.p2p;

import com.dorrarex.components.interfaces.NetworkStateNotifierInterface.NetworkState;

/** Sends peer statistics when a connection is there; counts the sends it could make. */
public final class P2PSender {
    private int sends;

    public synchronized boolean onNetworkState(NetworkState state) {
        if (state == NetworkState.Disconnected) {
            return false;
        }
        sends++;
        return true;
    }

    public synchronized int getSends() {
        return sends;
    }
}
