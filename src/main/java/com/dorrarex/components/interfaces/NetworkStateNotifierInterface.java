package com.dorrarex.components.interfaces;

/**
 * Source of the current network state, with listener registration for its changes.
 */
public interface NetworkStateNotifierInterface {
    void addListener(NetworkStateListener listener);

    NetworkState getNetworkState();

    void removeListener(NetworkStateListener listener);
}
