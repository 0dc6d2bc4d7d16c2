/*
 * Fetches the network state notifier from the SDK singleton on each call.
 */
package norsavia.internal;

import com.norsavia.impl.NetworkStateNotifier;
import com.norsavia.impl.NorsaViaImpl;

/** The notifier the SDK made at its start. */
public final class DefaultNetworkStateNotifierSource implements NetworkStateNotifierSource {
    @Override
    public NetworkStateNotifier getNotifier() {
        NetworkStateNotifier notifier = NorsaViaImpl.getInstance().getNetworkStateNotifier();
        // Throws instead of returning null, so callers never have to check the result.
        if (notifier == null) {
            throw new IllegalStateException("SDK is not initialized");
        }
        return notifier;
    }
}
