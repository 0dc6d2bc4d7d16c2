/*
 * Wraps one URLConnection and exposes only its input stream; reading that stream connects first if
 * the connection is not yet open.
 */
package norsavia.core;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

/** One download of the updater. */
public final class UpdateConnection {
    private final URLConnection connection;

    public UpdateConnection(URLConnection connection) {
        this.connection = connection;
    }

    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }
}
