/*
 * Two-state switch for caching antivirus bases, built from an integer code and stepped cyclically.
 */
package com.norsavia.antivirus;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public enum BasesCacheMode {
    Off,
    On;

    private static final BasesCacheMode[] VALUES = BasesCacheMode.values();

    public static BasesCacheMode fromInteger(int value) {
        switch (value) {
            case 0:
                return Off;

            case 1:
                return On;

            // Any code other than 0 or 1, such as 5 or -1, falls back to Off.
            default:
                return Off;
        }
    }

    public final BasesCacheMode next() {
        // Wraps around: On has ordinal 1, and (1 + 1) % 2 = 0, so On.next() is Off.
        return VALUES[(ordinal() + 1) % VALUES.length];
    }
}
