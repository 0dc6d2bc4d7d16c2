package norsavia.o;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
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
    private final EventObserver observer;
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
                observer.onEvent(source(), descriptor, FileObserver.CLOSE_WRITE, uri != null ? uri.toString() : path);
            }
        };
        context.getContentResolver().registerContentObserver(uriOf(path), true, contentObserver);
        watches.put(descriptor, contentObserver);
        return descriptor;
    }

    public synchronized void unwatch(int descriptor) {
        ContentObserver contentObserver = watches.get(descriptor);
        if (contentObserver != null) {
            context.getContentResolver().unregisterContentObserver(contentObserver);
            watches.remove(descriptor);
        }
    }
}
