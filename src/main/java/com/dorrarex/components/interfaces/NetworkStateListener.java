/*
 * A callback that is handed the new NetworkState each time the network state changes.
 */
package com.dorrarex.components.interfaces;

import com.dorrarex.components.interfaces.NetworkStateNotifierInterface.NetworkState;

public interface NetworkStateListener {
    void onNetworkStateChanged(NetworkState state);
}
