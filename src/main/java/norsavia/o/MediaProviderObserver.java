package norsavia.o;

import android.content.Context;
import android.net.Uri;
import android.os.FileObserver;

import com.norsavia.filemultiobserver.EventObserver;
import com.norsavia.filemultiobserver.EventSource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Watches a content URI of the media provider; a change is reported as CLOSE_WRITE of the URI. */
public final class MediaProviderObserver extends SafObserver {
    /** The pool that runs the monitor's media tasks. */
    public static final class ThreadPool {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public ExecutorService getExecutor() {
            return executor;
        }
    }

    public final ThreadPool threadPool = new ThreadPool();

    public MediaProviderObserver(Context context, EventObserver observer) {
        super(context, observer);
    }

    @Override
    protected EventSource source() {
        return EventSource.MediaProviderObserver;
    }

    @Override
    protected Uri uriOf(String path) {
        return Uri.parse(path);
    }

    // Each changed item of the watched URI is reported by its own URI.
    @Override
    protected void changed(int descriptor, Uri uri, String path) {
        observer.onEvent(source(), descriptor, FileObserver.CLOSE_WRITE, uri != null ? uri.toString() : path);
    }

    public int watch(String path, WatchOptions options) {
        return watch(path);
    }
}
