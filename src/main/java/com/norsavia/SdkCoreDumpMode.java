/*
 * Three dump modes, each with a fixed integer code from 0 to 2, returned by getValue.
 */
package com.norsavia;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public enum SdkCoreDumpMode {
    Nothing(0),
    AnyCrashes(1),
    CrashInBases(2);

    SdkCoreDumpMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    private final int value;
}
