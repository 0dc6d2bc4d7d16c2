package norsavia.core;

import android.os.Environment;

/** Tells whether a path lies in the public downloads folder. */
public final class DownloadPathChecker {
    private DownloadPathChecker() {
    }

    public static boolean isDownloadPath(String path) {
        if (path == null) {
            return false;
        }
        String downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        return path.startsWith(downloads + "/") || path.equals(downloads);
    }
}
