package norsavia.internal;

/** Proxy settings helpers. */
public final class ProxyUtils {
    private ProxyUtils() {
    }

    // A host of blanks is no proxy either.
    public static boolean isEmpty(String host) {
        return host == null || host.trim().isEmpty();
    }
}
