package norsavia.core;

import android.content.Context;

/**
 * Stand-in for loading the SDK's native library: its calls are served by NativeCore, so there
 * is nothing to load; the context is kept for the parts that read it.
 */
public final class NativeLoader {
    private static volatile boolean loaded;

    private NativeLoader() {
    }

    public static void load(Context context) {
        AppContextHolder.setContext(context);
        loaded = true;
    }

    public static boolean isLoaded() {
        return loaded;
    }
}
