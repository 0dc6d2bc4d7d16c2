/*
 * Reads the component declarations of an APK file on disk through
 * PackageManager.getPackageArchiveInfo. It flattens them into one array of class names, in the
 * order activities, services, receivers, providers.
 */
package com.dorrarex.components.utils;

import android.content.pm.ComponentInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reads the component names an APK's manifest declares. */
public final class AndroidManifestImpl {
    private AndroidManifestImpl() {
    }

    public static String[] readComponentNames(Context context, String apkPath) throws IOException {
        // Each GET_* flag makes the parser fill the matching array on PackageInfo; without the
        // flag, that array stays null.
        int flags = PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS | PackageManager.GET_PROVIDERS;
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, flags);
        // A null result means the archive could not be parsed, for example when the path is not an
        // APK. This is reported as an IOException.
        if (info == null) {
            throw new IOException("Cannot read the manifest of " + apkPath);
        }
        List<String> names = new ArrayList<>();
        add(names, info.activities);
        add(names, info.services);
        add(names, info.receivers);
        add(names, info.providers);
        return names.toArray(new String[0]);
    }

    private static void add(List<String> names, ComponentInfo[] components) {
        // The array for a component kind the APK does not declare is null and is skipped. Names
        // are kept as read, duplicates included.
        if (components != null) {
            for (ComponentInfo component : components) {
                names.add(component.name);
            }
        }
    }
}
