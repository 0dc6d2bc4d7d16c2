package norsavia.core;

import android.content.Context;

/** Records the app's package as the SDK's host for the statistics. */
public final class SdkRegistrar {
    private static volatile String hostPackage;

    private SdkRegistrar() {
    }

    public static void register(Context context) {
        hostPackage = context.getPackageName();
    }

    public static String getHostPackage() {
        return hostPackage;
    }
}
