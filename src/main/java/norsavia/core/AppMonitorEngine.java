package norsavia.core;

/** Settings of the app-installation monitor's engine. */
public final class AppMonitorEngine {
    private static volatile boolean missedAppCacheEnabled;

    private AppMonitorEngine() {
    }

    public static void setMissedAppCacheEnabled(boolean enabled) {
        missedAppCacheEnabled = enabled;
    }

    public static boolean isMissedAppCacheEnabled() {
        return missedAppCacheEnabled;
    }
}
