/*
 * Static settings shared across scans (a limit, a flags value and a set of retained handles), plus
 * helpers that turn paths and URIs into the forms passed on.
 */
package norsavia.core;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Shared scan settings and the path forms the engine expects. */
public final class MonitorConfig {
    private static volatile int limit;
    private static volatile int flags;
    /**
     * A concurrent set, so handles can be retained from several threads; a duplicate handle is
     * stored once.
     */
    private static final Set<Long> retained = ConcurrentHashMap.newKeySet();

    private MonitorConfig() {
    }

    public static void setLimit(int value) {
        limit = value;
    }

    public static int getLimit() {
        return limit;
    }

    public static void applyFlags(int value) {
        flags = value;
    }

    public static int getFlags() {
        return flags;
    }

    public static void retainHandle(long handle) {
        retained.add(handle);
    }

    /** Content URIs go as they are; file paths go absolute. */
    public static String toNativePath(String path) {
        if (UriResolver.isContentUri(path)) {
            return path;
        }
        // Relative paths resolve against the process's working directory.
        return new File(path).getAbsolutePath();
    }

    public static String encode(String name) {
        return name == null ? "" : name;
    }

    /** Exclusions under the scanned folder: relative ones are taken from the folder. */
    public static String[] buildPathList(String folder, String[] exclusions) {
        // A null list stays null, while an empty one gives an empty array.
        if (exclusions == null) {
            return null;
        }
        List<String> paths = new ArrayList<>(exclusions.length);
        for (String exclusion : exclusions) {
            if (exclusion == null || exclusion.isEmpty()) {
                continue;
            }
            File file = new File(exclusion);
            // For example, folder "/sdcard" with "Android" gives "/sdcard/Android", while
            // "/data/x" is kept as it is; null and empty entries are dropped.
            paths.add(file.isAbsolute() ? exclusion : new File(folder, exclusion).getPath());
        }
        return paths.toArray(new String[0]);
    }

    /** Absolute, without a trailing separator. */
    public static String[] normalizePaths(String[] paths) {
        String[] result = new String[paths.length];
        for (int i = 0; i < paths.length; i++) {
            String path = new File(paths[i]).getAbsolutePath();
            // The length check keeps a lone root "/" from being trimmed to empty.
            while (path.length() > 1 && path.endsWith(File.separator)) {
                path = path.substring(0, path.length() - 1);
            }
            result[i] = path;
        }
        return result;
    }

    /** A folder scan needs a tree URI, a file scan a document URI. */
    public static boolean checkUri(Context context, String path, boolean folder) {
        Uri uri = Uri.parse(path);
        // A tree URI has "tree" as its first path segment and at least one segment after it.
        boolean tree = uri.getPathSegments().size() >= 2 && "tree".equals(uri.getPathSegments().get(0));
        // For a file, any document URI passes, and so does any non-tree URI.
        return folder ? tree : DocumentsContract.isDocumentUri(context, uri) || !tree;
    }
}
