package norsavia.internal;

import android.os.FileObserver;

import java.io.File;

/** A file observer on one folder; the third argument is the media URI when there is one. */
public abstract class BaseObserver extends FileObserver {
    protected BaseObserver(String path, int mask, Object uri) {
        super(new File(path), mask);
    }
}
