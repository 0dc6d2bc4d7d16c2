package com.dorrarex.components.interfaces;

/**
 * Source of the current network state, with listener registration for its changes.
 */
public interface NetworkStateNotifierInterface {
    void addListener(NetworkStateListener listener);

    NetworkState getNetworkState();

    void removeListener(NetworkStateListener listener);

    /** Connection kinds; the native index is what the native core is told. */
    enum NetworkState {
        Disconnected(0), ConnectedWIFI(1), ConnectedMobile(2);

        private final int nativeIndex;

        NetworkState(int nativeIndex) {
            this.nativeIndex = nativeIndex;
        }

        public int getNativeIndex() {
            return nativeIndex;
        }
    }
}
