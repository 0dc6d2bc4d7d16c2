/*
 * Queues log entries at or above a minimum priority onto a dedicated background thread, and that
 * thread hands each entry to NativeLogger at the same level. The constructor starts the thread at
 * once. dispose stops the thread and turns NativeLogger off, and postLog drops every entry after
 * that. postLog and dispose are synchronized on the instance, so a post never uses a handler that
 * dispose is clearing.
 */
package com.dorrarex.components.logger;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.File;

public class FileLogger implements AppLogger {
    private static final String logFilePath = Environment.getExternalStorageDirectory() +
            File.separator + "app_log.txt";//$NON-NLS-1$
    private Handler handler;
    /**
     * Minimum priority; its value is compared with Android's Log priority constants.
     */
    private Level level;

    private HandlerThread handlerThread;

    public FileLogger(Level level) {
        this.level = level;
        // The thread must be started before getLooper, because a HandlerThread has a looper only
        // once it runs.
        handlerThread = new HandlerThread("FileLogger");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public synchronized void dispose() {
        if (handlerThread != null) {
            // quit discards entries still queued, so messages posted just before dispose may never
            // reach NativeLogger.
            handlerThread.quit();
            handlerThread = null;
            handler = null;
        }
        NativeLogger.disable();
    }

    @Override
    public void debug(final String tag, final String msg) {
        postLog(Log.DEBUG, tag, msg);
    }

    @Override
    public void verbose(final String tag, final String msg) {
        postLog(Log.VERBOSE, tag, msg);
    }

    @Override
    public void info(final String tag, final String msg) {
        postLog(Log.INFO, tag, msg);
    }

    @Override
    public void error(final String tag, final String msg) {
        postLog(Log.ERROR, tag, msg);

    }

    @Override
    public void warn(final String tag, final String msg) {
        postLog(Log.WARN, tag, msg);
    }

    private synchronized void postLog(final int priority, final String tag, final String msg) {
        // Entries below the threshold, or arriving after dispose, are dropped without posting.
        // Example: if level.value equals Log.INFO, debug calls are skipped because Log.DEBUG is
        // lower.
        if (handlerThread != null && handler != null && priority >= level.value) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    writeToNative(priority, tag, msg);
                }
            });
        }
    }

    /**
     * Runs on the background thread and maps each of the five Log priorities to the NativeLogger
     * method of the same level.
     */
    private void writeToNative(int priority, String tag, String msg) {
        switch (priority) {
            case Log.DEBUG:
                NativeLogger.debug(tag, msg);
                break;
            case Log.VERBOSE:
                NativeLogger.verbose(tag, msg);
                break;
            case Log.INFO:
                NativeLogger.info(tag, msg);
                break;
            case Log.WARN:
                NativeLogger.warn(tag, msg);
                break;
            case Log.ERROR:
                NativeLogger.error(tag, msg);
                break;
        }
    }
}
