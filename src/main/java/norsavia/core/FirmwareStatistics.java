/*
 * report stores the build fingerprint; getReported returns null until report has run once.
 */
package norsavia.core;

import android.os.Build;

/** The firmware line the statistics report. */
public final class FirmwareStatistics {
    private static volatile String reported;

    private FirmwareStatistics() {
    }

    public static void report() {
        reported = Build.FINGERPRINT;
    }

    public static String getReported() {
        return reported;
    }
}
