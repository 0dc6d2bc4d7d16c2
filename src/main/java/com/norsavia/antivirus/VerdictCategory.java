/*
 * Verdict categories keyed by integer codes, with a static lookup from a code to its category.
 */
package com.norsavia.antivirus;

import android.util.SparseArray;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public enum VerdictCategory {
    Adware(1001),
    RemoteAdmin(1002),
    PswTool(1003),
    Monitor(1004),
    DestructiveMalware(1005),
    Unknown(0);

    private static final SparseArray BY_CODE = new SparseArray();

    static {
        for (VerdictCategory verdictCategory : VerdictCategory.values()) {
            BY_CODE.put(verdictCategory.code, verdictCategory);
        }
    }

    private int code;

    VerdictCategory(int code) {
        this.code = code;
    }

    public static VerdictCategory fromInt(int verdictCategory) {
        // A code outside the table, such as 999, yields null rather than Unknown; Unknown comes
        // back only for code 0.
        return (VerdictCategory) BY_CODE.get(verdictCategory);
    }
}
