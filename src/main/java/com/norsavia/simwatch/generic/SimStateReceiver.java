package com.norsavia.simwatch.generic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Wakes the watch's worker to look at the SIMs again. */
final class SimStateReceiver extends BroadcastReceiver {
    private final SimWatchTask task;

    SimStateReceiver(SimWatchTask task) {
        this.task = task;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        synchronized (task.lock) {
            task.lock.notifyAll();
        }
    }
}
