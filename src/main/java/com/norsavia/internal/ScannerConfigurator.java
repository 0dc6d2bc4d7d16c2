/*
 * Holds one process-wide scanner flag, which is on until it is set otherwise.
 */
package com.norsavia.internal;

/** Scanner switches that the SDK's configuration sets. */
public final class ScannerConfigurator {
    /**
     * Marked volatile so that a write from one thread is seen by readers on any other thread.
     */
    private static volatile boolean shortHashesCacheEnabled = true;

    private ScannerConfigurator() {
    }

    public static boolean isShortHashesCacheEnabled() {
        return shortHashesCacheEnabled;
    }

    public static void setShortHashesCacheEnabled(boolean enabled) {
        shortHashesCacheEnabled = enabled;
    }
}
