package com.norsavia.shared;

import android.content.Context;

/** Small package checks shared by the SDK's screens. */
public final class SdkUtils {
    private SdkUtils() {
    }

    public static boolean isPackageExisted(Context context, String packageName) {
        return PackageIntents.findPackage(context, packageName) != null;
    }
}
