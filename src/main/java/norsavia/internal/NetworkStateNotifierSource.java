package norsavia.internal;

import com.norsavia.impl.NetworkStateNotifier;

/** Gives a network state notifier. */
public interface NetworkStateNotifierSource {
    NetworkStateNotifier getNotifier();
}
