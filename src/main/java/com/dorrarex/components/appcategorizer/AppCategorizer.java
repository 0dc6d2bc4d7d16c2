package com.dorrarex.components.appcategorizer;

import java.io.IOException;

import norsavia.core.AppCategoryCloud;

/** Asks the app categorization cloud for a package's category. */
public final class AppCategorizer {
    private AppCategorizer() {
    }

    public static KlAppCategory categorize(String packageName, long nativeHandle) throws IOException {
        if (packageName == null || packageName.isEmpty()) {
            throw new IllegalArgumentException("package name can't be null or empty");
        }
        // The native library is not loaded here; its stand-in asks the cloud.
        return AppCategoryCloud.categorize(nativeHandle, packageName);
    }
}
