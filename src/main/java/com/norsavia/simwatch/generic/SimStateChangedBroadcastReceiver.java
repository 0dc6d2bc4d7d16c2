package com.norsavia.simwatch.generic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The SIM watch's receiver for apps that declare it: on only while a watch runs, the watch's own
 * receivers doing the work.
 */
public final class SimStateChangedBroadcastReceiver extends BroadcastReceiver {
    private static volatile boolean enabled;

    static void setEnabled(Context context, boolean value) {
        enabled = value;
    }

    static boolean isEnabled() {
        return enabled;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
