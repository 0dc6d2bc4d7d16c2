/*
 * Keeps the application context in a static field, set by each holder built; getContext throws
 * until one has been set.
 */
package norsavia.core;

import android.content.Context;

/** The application context the SDK was started with. */
public final class AppContextHolder {
    private static volatile Context appContext;
    public final Context context;

    public AppContextHolder(Context context) {
        // Falls back to the given context when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appContext = this.context;
    }

    public static void setContext(Context context) {
        // Building a holder publishes the context; the object itself is dropped.
        new AppContextHolder(context);
    }

    public static Context getContext() {
        Context context = appContext;
        if (context == null) {
            throw new IllegalStateException("SDK is not initialized");
        }
        return context;
    }
}
