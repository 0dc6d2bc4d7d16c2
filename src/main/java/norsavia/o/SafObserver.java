package norsavia.o;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.FileObserver;
import android.provider.MediaStore;
import android.util.SparseArray;

import com.norsavia.filemultiobserver.EventObserver;
import com.norsavia.filemultiobserver.EventSource;

/**
 * Watches a shared standard folder (a bare name such as "Download") through the media store:
 * a change there is reported as CLOSE_WRITE of the folder.
 */
public class SafObserver {
    private final Context context;
    protected final EventObserver observer;
    private final SparseArray<ContentObserver> watches = new SparseArray<>();
    private int next;

    public SafObserver(Context context, EventObserver observer) {
        this.context = context;
        this.observer = observer;
    }

    protected EventSource source() {
        return EventSource.SafObserver;
    }

    protected Uri uriOf(String path) {
        return MediaStore.Files.getContentUri("external");
    }

    public synchronized int watch(String path) {
        int descriptor = next++;
        ContentObserver contentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                changed(descriptor, uri, path);
            }
        };
        context.getContentResolver().registerContentObserver(uriOf(path), true, contentObserver);
        watches.put(descriptor, contentObserver);
        return descriptor;
    }

    /** A change in the watched folder is reported as CLOSE_WRITE of the folder. */
    protected void changed(int descriptor, Uri uri, String path) {
        if (inFolder(uri, path)) {
            observer.onEvent(source(), descriptor, FileObserver.CLOSE_WRITE, path);
        }
    }

    private boolean inFolder(Uri uri, String path) {
        // A change of the whole collection names no folder, so it may be this one; before API 29
        // the media store has no relative path to tell.
        if (uri == null || uri.equals(uriOf(path)) || Build.VERSION.SDK_INT < 29) {
            return true;
        }
        String prefix = path.endsWith("/") ? path : path + "/";
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.RELATIVE_PATH}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String relative = cursor.getString(0);
                if (relative != null && relative.startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    public synchronized void unwatch(int descriptor) {
        ContentObserver contentObserver = watches.get(descriptor);
        if (contentObserver != null) {
            context.getContentResolver().unregisterContentObserver(contentObserver);
            watches.remove(descriptor);
        }
    }
}
