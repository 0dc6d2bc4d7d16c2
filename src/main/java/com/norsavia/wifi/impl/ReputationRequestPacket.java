package com.norsavia.wifi.impl;

import norsavia.internal.WifiSnapshot;

/** The packet asking the cloud about the connected network. */
public final class ReputationRequestPacket extends BasePacket {
    private static final long serialVersionUID = 1L;

    public ReputationRequestPacket() {
    }

    public ReputationRequestPacket(WifiSnapshot wifiSnapshot) {
        super(wifiSnapshot);
    }
}
