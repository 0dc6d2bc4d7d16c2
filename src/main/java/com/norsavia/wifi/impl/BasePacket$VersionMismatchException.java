package com.norsavia.wifi.impl;

import java.io.IOException;

/** A stored packet of a version this code can't read. */
public class BasePacket$VersionMismatchException extends IOException {
    private static final long serialVersionUID = 1L;

    public BasePacket$VersionMismatchException(BasePacket packet, String message) {
        super(message);
    }
}
