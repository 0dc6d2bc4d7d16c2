package com.norsavia.wifi.impl;

/** The kind of device, as StatPacket sends it in int slot 3. */
enum StatPacket$Device {
    Unknown(0),
    Phone(1),
    Tablet(2);

    private final int mCode;

    StatPacket$Device(int code) {
        mCode = code;
    }

    /** From the smallest screen width in dp: 600 and more is a tablet. */
    static StatPacket$Device from(int smallestScreenWidthDp) {
        if (smallestScreenWidthDp <= 0) {
            return Unknown;
        }
        return smallestScreenWidthDp >= 600 ? Tablet : Phone;
    }

    final int getCode() {
        return mCode;
    }
}
