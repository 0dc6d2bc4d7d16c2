/*
 * Closes a Closeable, a connection or an asset file descriptor, ignoring null. The two named
 * helpers forward to closeQuietly.
 */
package com.dorrarex.components.io;

import android.content.res.AssetFileDescriptor;

import java.io.Closeable;
import java.io.IOException;

/** Closing helpers that swallow the close failure. */
public final class IoUtils {
    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Only IOException is swallowed here; a RuntimeException thrown by close still
                // reaches the caller.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void closeConnection(Closeable connection) {
        closeQuietly(connection);
    }

    public static void closeFileDescriptorQuietly(AssetFileDescriptor afd) {
        closeQuietly(afd);
    }
}
