/*
 * A listener told of each new enabled state through onEnabledChanged.
 */
package norsavia.core;

public interface CloudRequestStateListener {
    void onEnabledChanged(boolean enabled);
}
