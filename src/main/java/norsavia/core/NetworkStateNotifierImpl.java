/*
 * Extends the base notifier so that, once constructed, it registers a receiver for
 * connectivity-change broadcasts on the app context and hands that receiver this notifier.
 */
package norsavia.core;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.norsavia.impl.NetworkStateNotifier;

/** The notifier that listens to connectivity broadcasts. */
public final class NetworkStateNotifierImpl extends NetworkStateNotifier {
    public NetworkStateNotifierImpl(Context context, long nativeHandle) {
        super(context, nativeHandle);
        appContext.registerReceiver(new ConnectivityReceiver(this), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
