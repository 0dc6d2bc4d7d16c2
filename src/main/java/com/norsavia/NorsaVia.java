package com.norsavia;

import android.content.Context;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.norsavia.impl.NorsaViaImpl;
import com.norsavia.license.LicenseManager;
import com.norsavia.license.SdkLicense;

import java.io.File;
import java.io.IOException;

/**
 * The app's entry into the SDK: starts it over NorsaViaImpl and gives its licence. The bases
 * archive is the app's raw resource named "bases".
 */
@PublicAPI
public final class NorsaVia {
    private static final Object lock = new Object();
    private static volatile NorsaViaImpl sdk;

    private NorsaVia() {
    }

    /** Starts the SDK once; later calls return at once. nativeLibraryDir may be null. */
    public static void initSdk(Context context, File sdkDir, String nativeLibraryDir) throws IOException {
        synchronized (lock) {
            if (sdk != null) {
                return;
            }
            int basesResource = context.getResources().getIdentifier("bases", "raw", context.getPackageName());
            NorsaViaImpl impl = new NorsaViaImpl();
            impl.initialize(context, sdkDir, null, basesResource, nativeLibraryDir);
            sdk = impl;
        }
    }

    public static SdkLicense getLicense() {
        return LicenseManager.getInstance();
    }

    public static boolean isInitialized() {
        return sdk != null;
    }
}
