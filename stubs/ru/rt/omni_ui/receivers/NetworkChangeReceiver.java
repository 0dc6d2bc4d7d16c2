// Stand-in for the OmniChat UI SDK (ru.rt.omni_ui, not served): tells its listener when the device
// goes on or off line. Not the real SDK.
package ru.rt.omni_ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public class NetworkChangeReceiver extends BroadcastReceiver {

    public interface OnNetworkChange {
        void onNetworkConnected();

        void onNetworkDisconnected();
    }

    private final OnNetworkChange listener;

    public NetworkChangeReceiver(OnNetworkChange listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager == null || manager.getActiveNetwork() == null
            ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            listener.onNetworkConnected();
        } else {
            listener.onNetworkDisconnected();
        }
    }
}
