/*
 * Static gate in front of the native write: each level method passes its Android Log priority to
 * log, which calls write only while enabled is true. disable clears the flag and then asks the
 * native side to remove its file logger.
 */
package com.dorrarex.components.logger;

import android.util.Log;

public class NativeLogger {
    /**
     * volatile so that a disable on one thread is seen by logging threads without locking.
     */
    private static volatile boolean enabled = false;

    public static void log(int priority, final String tag, final String msg) {
        if (enabled) {
            write(priority, tag, msg);
        }
    }

    public static void debug(final String tag, final String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void verbose(final String tag, final String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    public static void info(final String tag, final String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void warn(final String tag, final String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void error(final String tag, final String msg) {
        log(Log.ERROR, tag, msg);
    }

    private static native int write(int priority, String tag, String msg);

    private static native int doRemoveFileLogger();

    /**
     * The flag is cleared before the native removal, so log calls that run afterward skip write.
     */
    public static void disable() {
        enabled = false;
        doRemoveFileLogger();
    }
}
