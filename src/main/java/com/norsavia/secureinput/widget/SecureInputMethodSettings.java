/*
 * Holds the secure keyboard's settings as process-wide values that are exposed only through
 * getters. No code here changes them after their initial values.
 */
package com.norsavia.secureinput.widget;

import com.dorrarex.components.utils.annotations.PublicAPI;

/** The secure keyboard's settings: key vibration and how the window makes room for it. */
@PublicAPI
public final class SecureInputMethodSettings {
    private static volatile boolean vibrationEnabled;
    /**
     * Vibration is off by default because vibrationEnabled starts false, but a duration of 20 is
     * already set for when it is enabled.
     */
    private static volatile long vibrationDuration = 20;
    private static volatile WindowSecureInputMode windowInputMode = WindowSecureInputMode.AdjustPan;
    private static volatile int panMargin;

    private SecureInputMethodSettings() {
    }

    public static boolean isVibrationEnabled() {
        return vibrationEnabled;
    }

    public static long getVibrationDuration() {
        return vibrationDuration;
    }

    public static WindowSecureInputMode getWindowInputMode() {
        return windowInputMode;
    }

    public static int getPanMargin() {
        return panMargin;
    }
}
