/*
 * Maps a wifi Verdict to the security code StatPacket stores in int slot 2: Unknown 0, Secure 1,
 * Unsecure 2.
 */
package com.norsavia.wifi.impl;

import com.norsavia.wifi.Verdict;

enum StatPacket$ProductBasedSecurity {
    Unknown(0),
    Secure(1),
    Unsecure(2);

    private final int mCode;

    StatPacket$ProductBasedSecurity(int code) {
        mCode = code;
    }

    /**
     * Safe maps to Secure and Unsafe to Unsecure; any other verdict throws
     * IllegalArgumentException.
     */
    static StatPacket$ProductBasedSecurity get(Verdict verdict) {
        switch (verdict) {
            case Unknown:
                return Unknown;
            case Safe:
                return Secure;
            case Unsafe:
                return Unsecure;
            default:
                throw new IllegalArgumentException("Unknown wifi verdict: " + verdict);
        }
    }

    final int getCode() {
        return mCode;
    }
}
