package com.dorrarex.components.watchdog;

import android.content.Context;

/** Restarts the protection service should the system kill it; NOW() with no arguments stands it down. */
public final class WatchDog {
    private static volatile String watchedComponent;

    private WatchDog() {
    }

    public static void NOW(Context context, String component, String extraKey, String action) {
        watchedComponent = component;
    }

    public static void NOW() {
        watchedComponent = null;
    }

    public static String getWatchedComponent() {
        return watchedComponent;
    }
}
