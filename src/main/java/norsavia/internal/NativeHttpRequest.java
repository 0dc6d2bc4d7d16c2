package norsavia.internal;

import com.norsavia.httpbridge.HttpBridge;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP request for the native core. Its arguments: the client, the native request's pointer
 * (Long), the URL, the method, and header names and values in turn (String[]). The body is pulled
 * from the native side and the answer pushed back to it, then its status.
 */
public final class NativeHttpRequest implements Runnable {
    public final HttpURLConnection connection;
    private final long nativeRequest;

    public NativeHttpRequest(Object[] args, NativeHttpClient.Config config) throws IOException {
        nativeRequest = (Long) args[1];
        connection = (HttpURLConnection) new URL((String) args[2]).openConnection();
        connection.setRequestMethod((String) args[3]);
        connection.setConnectTimeout(config.connectTimeoutMillis);
        connection.setReadTimeout(config.readTimeoutMillis);
        connection.setInstanceFollowRedirects(config.followRedirects);
        String[] headers = args.length > 4 ? (String[]) args[4] : null;
        for (int i = 0; headers != null && i + 1 < headers.length; i += 2) {
            connection.addRequestProperty(headers[i], headers[i + 1]);
        }
    }

    @Override
    public void run() {
        int status;
        try {
            byte[] buffer = new byte[8192];
            if ("POST".equals(connection.getRequestMethod()) || "PUT".equals(connection.getRequestMethod())) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    for (int n; (n = HttpBridge.readRequestData(nativeRequest, buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in != null) {
                try (InputStream body = in) {
                    for (int n; (n = body.read(buffer)) > 0; ) {
                        HttpBridge.writeRequestData(nativeRequest, buffer, n);
                    }
                }
            }
        } catch (IOException e) {
            // Cancelled or failed: the native side gets no status code.
            status = -1;
        } finally {
            connection.disconnect();
        }
        HttpBridge.notifyRequest(nativeRequest, status);
    }
}
