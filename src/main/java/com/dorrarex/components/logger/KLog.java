/*
 * A static facade that forwards each log call to the AppLogger held in one volatile field, which
 * setLogger replaces. The Throwable overloads fold the stack trace into the message text before
 * forwarding. logStackTrace sends ready-made trace text at error level under the fixed tag
 * "StackTrace".
 */
package com.dorrarex.components.logger;

import java.io.PrintWriter;
import java.io.StringWriter;

/** The SDK's log: hands each entry to the app logger set, Android's log by default. */
public final class KLog {
    /**
     * Volatile, so a logger swapped in by setLogger on one thread is seen by log calls on every
     * other thread.
     */
    private static volatile AppLogger logger = new AndroidLogger();

    private KLog() {
    }

    public static void setLogger(AppLogger appLogger) {
        logger = appLogger;
    }

    public static void debug(String tag, String msg) {
        logger.debug(tag, msg);
    }

    public static void error(String tag, String msg) {
        logger.error(tag, msg);
    }

    public static void info(String tag, String msg) {
        logger.info(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        logger.verbose(tag, msg);
    }

    public static void warn(String tag, String msg) {
        logger.warn(tag, msg);
    }

    // AppLogger takes text alone, so the trace goes after the message.
    public static void debug(String tag, String msg, Throwable tr) {
        // For example, msg "load failed" with an IOException becomes "load failed", then a
        // newline, then the trace lines that printStackTrace writes.
        debug(tag, msg + '\n' + getStackTraceString(tr));
    }

    public static void error(String tag, String msg, Throwable tr) {
        error(tag, msg + '\n' + getStackTraceString(tr));
    }

    public static void info(String tag, String msg, Throwable tr) {
        info(tag, msg + '\n' + getStackTraceString(tr));
    }

    public static void verbose(String tag, String msg, Throwable tr) {
        verbose(tag, msg + '\n' + getStackTraceString(tr));
    }

    public static void warn(String tag, String msg, Throwable tr) {
        warn(tag, msg + '\n' + getStackTraceString(tr));
    }

    public static void logStackTrace(String trace) {
        logger.error("StackTrace", trace);
    }

    public static String getStackTraceString(Throwable tr) {
        // A null Throwable gives "", so the forwarded message ends with a bare newline.
        if (tr == null) {
            return "";
        }
        StringWriter out = new StringWriter();
        // printStackTrace writes the full trace, including any causes, into the StringWriter,
        // which then returns it as one string.
        tr.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}
