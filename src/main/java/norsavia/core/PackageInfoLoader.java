package norsavia.core;

import android.content.Context;
import android.content.pm.PackageManager;

/** Package manager look-ups that give null for a package not installed. */
public final class PackageInfoLoader<T> {
    public static Object load(Context context, PackageRequest request) {
        try {
            return context.getPackageManager().getPackageInfo(request.packageName, request.flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The application info, or null when the package is not installed. */
    public static Object load(PackageManager packageManager, norsavia.internal.PackageInfoRequest request) {
        try {
            return packageManager.getApplicationInfo(request.packageName, request.flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
