package norsavia.core;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.database.Cursor;

/** Tells content URIs from paths and finds the media URI of a path the app can't read directly. */
public final class UriResolver {
    private UriResolver() {
    }

    public static boolean isContentUri(String path) {
        return path != null && path.startsWith("content://");
    }

    public static boolean needsEscape(String path) {
        return path != null && (path.indexOf('%') >= 0 || path.indexOf('#') >= 0 || path.indexOf('?') >= 0);
    }

    public static Uri resolveUri(Context context, String path) {
        Uri files = MediaStore.Files.getContentUri("external");
        try (Cursor cursor = context.getContentResolver().query(files, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(files, String.valueOf(cursor.getLong(0)));
            }
        } catch (RuntimeException e) {
            // No media provider answered.
        }
        return null;
    }
}
