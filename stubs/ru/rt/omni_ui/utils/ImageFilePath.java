// Stand-in for the OmniChat UI SDK (ru.rt.omni_ui, not served): the file path behind a picked
// document's URI. Not the real SDK.
package ru.rt.omni_ui.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ImageFilePath {
    private ImageFilePath() {
    }

    /**
     * A file URI is its path. A content URI has no path of its own: its content is copied into
     * the app's cache under the document's name, and that copy's path is returned. Null when the
     * URI can't be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        if (!"content".equals(uri.getScheme())) return null;
        String name = displayName(context, uri);
        File copy = new File(context.getCacheDir(), name != null ? name : "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) out.write(buffer, 0, read);
        } catch (IOException | SecurityException e) {
            return null;
        }
        return copy.getAbsolutePath();
    }

    private static String displayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (column >= 0) return cursor.getString(column);
            }
        } catch (RuntimeException ignored) {
            // no name: the caller makes one
        }
        String last = uri.getLastPathSegment();
        return last == null ? null : new File(last).getName();
    }
}
