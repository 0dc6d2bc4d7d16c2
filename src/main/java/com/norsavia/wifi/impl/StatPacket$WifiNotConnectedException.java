package com.norsavia.wifi.impl;

/** No Wi-Fi network is connected, so there is nothing to report. */
public class StatPacket$WifiNotConnectedException extends Exception {
    private static final long serialVersionUID = 1L;

    public StatPacket$WifiNotConnectedException(String message) {
        super(message);
    }
}
