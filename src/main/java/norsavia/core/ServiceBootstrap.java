package norsavia.core;

import android.content.Context;

/** Marks that the licensed services were started. */
public final class ServiceBootstrap {
    private static volatile boolean started;

    private ServiceBootstrap() {
    }

    public static void start(Context context) {
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }
}
