/*
 * Keeps one process-wide instance that pairs the application context with ProductInfo's instance.
 * Each initialize replaces the earlier instance, and getInstance throws IllegalStateException
 * until initialize has run.
 */
package norsavia.core;

import android.content.Context;

public final class ComponentsInitializer {
    private static volatile ComponentsInitializer instance;
    /**
     * Read once, when initialize builds the instance.
     */
    public final ProductInfo productInfo = ProductInfo.getInstance();
    public final Context context;

    private ComponentsInitializer(Context context) {
        this.context = context;
    }

    public static synchronized void initialize(Context context) {
        instance = new ComponentsInitializer(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static ComponentsInitializer getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Components are not initialized");
        }
        return instance;
    }
}
