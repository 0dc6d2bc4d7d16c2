package com.norsavia.simwatch.generic;

import android.util.Pair;

import com.norsavia.simwatch.SimInfo;
import com.norsavia.simwatch.dualsim.DualSimState;

import java.util.Arrays;
import java.util.List;

/**
 * Looks at the SIMs when started and whenever a receiver wakes it, and tells the observer what
 * changed; it ends when the task stops it.
 */
final class SimWatchWorker implements Runnable {
    // A broadcast that comes while the worker is looking would be missed; it looks again anyway.
    private static final long RECHECK_MS = 5000;

    private final SimWatchTask task;
    private String[] lastIds;

    SimWatchWorker(SimWatchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // start() marks the task started only after this thread runs, and the observer asks the
            // task for its SIMs: the first look waits for that mark (the whitelist shows it).
            while (task.getWhiteList() == null) {
                Thread.sleep(5);
            }
            while (!Thread.currentThread().isInterrupted()) {
                look();
                synchronized (task.lock) {
                    task.lock.wait(RECHECK_MS);
                }
            }
        } catch (InterruptedException e) {
            // stopped
        }
    }

    private void look() {
        DualSimState[] current = task.simIdProvider.current(task.context);
        if (task.dualSimTracker != null) {
            List<DualSimState> changed = task.dualSimTracker.update(current);
            if (task.multiObserver != null) {
                for (DualSimState state : changed) {
                    task.multiObserver.onSimStateChanged(new Pair<Integer, SimInfo>(state.getSlotId(), state), state.isSimInRoaming());
                }
            }
        } else if (task.singleSimTracker != null) {
            task.singleSimTracker.update(current.length > 0 ? current[0].getSimId() : null);
            if (task.observer != null) {
                task.observer.onValidatorReady(task.singleSimTracker);
            }
        }
        String[] ids = new String[current.length];
        for (int i = 0; i < current.length; i++) {
            ids[i] = current[i].getSimId();
        }
        if (task.multiObserver != null && !Arrays.equals(ids, lastIds)) {
            task.multiObserver.onSimIdsChanged(ids);
        }
        lastIds = ids;
    }
}
