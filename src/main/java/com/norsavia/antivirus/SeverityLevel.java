/*
 * Threat severity levels, each tied to a fixed integer code, with a static lookup from a code back
 * to its level.
 */
package com.norsavia.antivirus;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * <b>SeverityLevel</b> class.<br>
 * Possible values of threat severity
 *
 */
@PublicAPI
public enum SeverityLevel {
    High(0),
    Medium(1),
    Low(2),
    Informational(3);

    /**
     * Filled once in the static block below with every constant; the array is raw, so lookups need
     * a cast.
     */
    private static final SparseArray BY_CODE = new SparseArray();

    static {
        for (SeverityLevel severityLevel : SeverityLevel.values()) {
            BY_CODE.put(severityLevel.code, severityLevel);
        }
    }

    private final int code;

    SeverityLevel(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    @NonNull
    public static SeverityLevel fromInt(int severityLevel) {
        final SeverityLevel result = (SeverityLevel) BY_CODE.get(severityLevel);
        if (result == null) {
            // An unknown code throws instead of returning null, so fromInt(4) fails while 0 to 3
            // succeed.
            throw new IllegalArgumentException("Unknown code: " + severityLevel);
        }
        return result;
    }
}
