package com.dorrarex.components.io;

import java.io.Closeable;
import java.io.IOException;

/** Closes streams where a failure to close changes nothing. */
public final class StreamUtils {
    private StreamUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
