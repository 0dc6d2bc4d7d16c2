package com.norsavia.internal.wifi;

/** The VPN client's state, as bits the statistics packet sends. */
public enum VpnClientStatus {
    VpnClientUnavailable(0), VpnClientAvailable(1), VpnClientConnected(2);

    public final int nativeValue;

    VpnClientStatus(int nativeValue) {
        this.nativeValue = nativeValue;
    }
}
