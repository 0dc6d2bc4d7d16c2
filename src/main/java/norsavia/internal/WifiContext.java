/*
 * An eagerly created singleton with no state; getInstance always returns the same object.
 */
package norsavia.internal;

/** The Wi-Fi reputation's process-wide state. */
public final class WifiContext {
    private static final WifiContext instance = new WifiContext();

    private WifiContext() {
    }

    public static WifiContext getInstance() {
        return instance;
    }
}
