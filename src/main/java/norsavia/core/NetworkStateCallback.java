/*
 * Forwards each network state change it receives, unchanged, to the P2P sender given at
 * construction. It keeps no other state and does no filtering.
 */
package norsavia.core;

import com.dorrarex.components.interfaces.NetworkStateListener;
import com.dorrarex.components.interfaces.NetworkStateNotifierInterface.NetworkState;
import com.norsavia.p2p.P2PSender;

public final class NetworkStateCallback implements NetworkStateListener {
    private final P2PSender sender;

    public NetworkStateCallback(P2PSender sender) {
        this.sender = sender;
    }

    @Override
    public void onNetworkStateChanged(NetworkState state) {
        sender.onNetworkState(state);
    }
}
