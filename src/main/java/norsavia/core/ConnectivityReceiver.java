/*
 * On each broadcast, asks NetworkStateNotifier for the current state from the context and stores
 * it in the notifier given at construction.
 */
package norsavia.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norsavia.impl.NetworkStateNotifier;

/** Passes connectivity broadcasts on to the notifier. */
public final class ConnectivityReceiver extends BroadcastReceiver {
    private final NetworkStateNotifier notifier;

    public ConnectivityReceiver(NetworkStateNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent itself is not read.
        notifier.setNetworkState(NetworkStateNotifier.getNetworkState(context));
    }
}
