package com.norsavia.shared;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.Settings;

import norsavia.core.PackageInfoLoader;
import norsavia.core.PackageRequest;

/** Looks up an installed package and builds the settings screens' intents for it. */
public final class PackageIntents {
    private PackageIntents() {
    }

    /** The package's info, or null when it is not installed. */
    public static PackageInfo findPackage(Context context, String packageName) {
        return (PackageInfo) PackageInfoLoader.load(context, new PackageRequest(packageName, 0));
    }

    /** The system's details screen of one package. */
    public static Intent createAppDetailsIntent(Context context, String packageName) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
    }

    /** The system's general applications settings screen. */
    public static Intent createAppSettingsIntent() {
        return new Intent(Settings.ACTION_APPLICATION_SETTINGS);
    }
}
