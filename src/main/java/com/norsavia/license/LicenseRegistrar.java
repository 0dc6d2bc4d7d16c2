package com.norsavia.license;

import android.content.Context;

/** Registers the app with the licence server once its licence is known. */
public final class LicenseRegistrar {
    private LicenseRegistrar() {
    }

    public static void register(Context context) {
        LicenseManager.getInstance().refresh();
    }
}
