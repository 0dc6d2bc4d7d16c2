package norsavia.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An HTTP client the native core asked for. Its options: connect timeout and read timeout in
 * milliseconds (Integer), whether to follow redirects (Boolean); a missing one keeps its default.
 */
public final class NativeHttpClient {
    /** Runs every native request off the caller's thread. */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public final Config config;

    public NativeHttpClient(Object[] options) {
        config = new Config(
                option(options, 0, 30_000),
                option(options, 1, 30_000),
                options != null && options.length > 2 && options[2] instanceof Boolean ? (Boolean) options[2] : true);
    }

    private static int option(Object[] options, int index, int fallback) {
        return options != null && options.length > index && options[index] instanceof Integer ? (Integer) options[index] : fallback;
    }

    /** The settings every request of this client uses. */
    public static final class Config {
        public final int connectTimeoutMillis;
        public final int readTimeoutMillis;
        public final boolean followRedirects;

        Config(int connectTimeoutMillis, int readTimeoutMillis, boolean followRedirects) {
            this.connectTimeoutMillis = connectTimeoutMillis;
            this.readTimeoutMillis = readTimeoutMillis;
            this.followRedirects = followRedirects;
        }
    }
}
