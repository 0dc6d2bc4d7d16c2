/*
 * Holds the process-wide component list and the context it was set up with. init must run before
 * getInstance, which otherwise throws IllegalStateException; getContext falls back to
 * AppContextHolder when init has not stored a context.
 */
package norsavia.core;

import android.content.Context;

/**
 * The SDK's named components: entry 0 is the service the watchdog restarts, entry 1 the engine
 * the starter brings up.
 */
public final class ComponentHolder {
    private static volatile ComponentHolder instance;
    private static volatile Context context;
    public final Components components = new Components(new String[]{"com.norsavia.SdkService", "uds"});

    public static synchronized void init(Context ctx) {
        // The application context is kept where there is one, so a passed-in activity is not held;
        // without one, the given context is kept.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        instance = new ComponentHolder();
    }

    public static ComponentHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Components are not initialized");
        }
        return instance;
    }

    public static Context getContext() {
        return context != null ? context : AppContextHolder.getContext();
    }

    public static final class Components {
        public final String[] entries;

        Components(String[] entries) {
            this.entries = entries;
        }
    }
}
