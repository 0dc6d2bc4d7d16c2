package com.norsavia.simwatch.generic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Wakes the watch's worker to look at the SIMs again. */
final class ShutdownReceiver extends BroadcastReceiver {
    private final SimWatchTask task;

    ShutdownReceiver(SimWatchTask task) {
        this.task = task;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        synchronized (task.lock) {
            task.lock.notifyAll();
        }
    }
}
