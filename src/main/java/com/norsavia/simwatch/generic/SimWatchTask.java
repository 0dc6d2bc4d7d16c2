/*
 * Watches SIM cards and reports their identifiers and a white list while started. One constructor
 * works with a caller-supplied SimStateTracker and SimWatchObserver. The other takes a
 * ServiceStateStorage and lets start build a dual-SIM or single-SIM tracker from it, depending on
 * the slot count. start enables SimStateChangedBroadcastReceiver, registers SIM state, shutdown
 * and airplane mode receivers, and runs a SimWatchWorker thread. stop disables and unregisters
 * them, wakes the lock and joins the worker. The ID getters throw until start succeeds, and
 * resetState throws while started.
 */
package com.norsavia.simwatch.generic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrarex.components.dualsim.DualSimHelper;
import com.norsavia.shared.CommandError;
import com.norsavia.shared.iface.ServiceStateStorage;
import com.norsavia.simwatch.MultiSimWatchObserver;
import com.norsavia.simwatch.SimWatch;
import com.norsavia.simwatch.SimWatchObserver;
import com.norsavia.simwatch.dualsim.DualSimState;
import com.norsavia.simwatch.dualsim.DualSimStateTracker;
import com.norsavia.simwatch.whitelist.SimWatchWhiteList;
import com.norsavia.simwatch.whitelist.WhiteListAdapter;

final class SimWatchTask implements SimWatch {
    static final class SimWatchNotStartedException extends IllegalStateException {
        public SimWatchNotStartedException() {
            super("SimWatch is not started");
        }
    }

    private static final String NO_NAME = null;
    /**
     * Per instance: each task tracks its own started state. Volatile so the unsynchronized
     * getters see start and stop.
     */
    private volatile boolean started;

    /**
     * Shared empty result for when no SIM ID is known; a zero-length array has nothing to change,
     * so one instance serves every call.
     */
    private static final String[] EMPTY_SIM_IDS = new String[0];
    final Context context;

    @Nullable
    final SimWatchObserver observer;
    @Nullable
    final MultiSimWatchObserver multiObserver;
    final SimWatchSimIdProvider simIdProvider;

    DualSimState[] simStates;
    /**
     * In storage mode this stays null until start, which replaces it with a new tracker or sets it
     * to null when slots are reported.
     */
    @Nullable
    SimStateTracker singleSimTracker;
    @Nullable
    DualSimStateTracker dualSimTracker;

    private Thread worker;

    SimState simState;
    final BroadcastReceiver simStateReceiver;
    private final BroadcastReceiver shutdownReceiver;
    final BroadcastReceiver airplaneModeReceiver;
    private final IntentFilter simStateFilter;
    private final IntentFilter shutdownFilter;
    private final IntentFilter airplaneModeFilter;

    @Nullable
    private final ServiceStateStorage storage;
    /**
     * In storage mode this stays null until the first start; getWhiteList hides it while stopped
     * anyway.
     */
    SimWatchWhiteList whiteList;

    final Object lock;

    /**
     * Single-tracker mode: the tracker and white list are fixed here, and start never replaces
     * them because storage is null.
     */
    SimWatchTask(@NonNull Context context, @NonNull SimStateTracker singleSimTracker,
                 @NonNull SimWatchSimIdProvider simIdProvider, @NonNull SimWatchObserver observer) {
        this.context = Preconditions.checkNotNull(context);
        this.singleSimTracker = Preconditions.checkNotNull(singleSimTracker);
        this.simIdProvider = Preconditions.checkNotNull(simIdProvider);
        this.observer = Preconditions.checkNotNull(observer);
        this.simStateReceiver = new SimStateReceiver(this);
        this.shutdownReceiver = new ShutdownReceiver(this);
        this.airplaneModeReceiver = new AirplaneModeReceiver(this);
        this.simStateFilter = new IntentFilter("android.intent.action.SIM_STATE_CHANGED");
        this.shutdownFilter = new IntentFilter("android.intent.action.ACTION_SHUTDOWN");
        this.airplaneModeFilter = new IntentFilter("android.intent.action.AIRPLANE_MODE");
        this.storage = null;
        this.dualSimTracker = null;
        this.multiObserver = null;
        this.lock = new Object();
        this.simState = SimState.Unknown;

        this.whiteList = new WhiteListAdapter(this.singleSimTracker);
    }

    /**
     * Storage mode: singleSimTracker, dualSimTracker and whiteList stay null here, and start
     * chooses the tracker each time it runs.
     */
    SimWatchTask(@Nullable Context context, @Nullable ServiceStateStorage storage,
                 @Nullable SimWatchSimIdProvider simIdProvider, @Nullable MultiSimWatchObserver observer) {
        this.context = Preconditions.checkNotNull(context);
        this.storage = Preconditions.checkNotNull(storage);
        this.simIdProvider = Preconditions.checkNotNull(simIdProvider);
        this.multiObserver = Preconditions.checkNotNull(observer);

        this.simStateReceiver = new SimStateReceiver(this);
        this.shutdownReceiver = new ShutdownReceiver(this);
        this.airplaneModeReceiver = new AirplaneModeReceiver(this);
        this.simStateFilter = new IntentFilter("android.intent.action.SIM_STATE_CHANGED");
        this.shutdownFilter = new IntentFilter("android.intent.action.ACTION_SHUTDOWN");
        this.airplaneModeFilter = new IntentFilter("android.intent.action.AIRPLANE_MODE");
        this.observer = null;
        this.lock = new Object();
        this.simState = SimState.Unknown;
    }

    @NonNull
    @Override
    public String[] getCurrentImsis() {
        return this.getCurrentSimIds();
    }

    /**
     * Re-reads per-slot state on every call instead of caching it; slot data wins over the single
     * tracker whenever any slot is reported.
     */
    @Override
    @NonNull
    public String[] getCurrentSimIds() {
        if (!started) {
            throw new SimWatchNotStartedException();
        }
        this.simStates = DualSimState.fromDualSimInfo(DualSimHelper.from(this.context));
        // With slots, the result has one entry per slot in slot order, but only if at least one
        // slot has an ID. Example: slot 0 without an ID and slot 1 with ID X gives {null, X}; two
        // slots without IDs give the empty array.
        if (this.simStates.length > 0) {
            for (int i = 0; i < this.simStates.length; ++i) {
                if (this.simStates[i].getSimId() != null) {
                    String[] simIds = new String[this.simStates.length];
                    for (int j = 0; j < this.simStates.length; ++j) {
                        simIds[j] = this.simStates[j].getSimId();
                    }
                    return simIds;
                }
            }
            return EMPTY_SIM_IDS;
        }
        // No slots reported: one ID from the single tracker if it has one; otherwise, or with no
        // single tracker, the empty array.
        String[] result = this.singleSimTracker != null && this.singleSimTracker.hasSimId() ?
                new String[]{this.singleSimTracker.getSimId()} : EMPTY_SIM_IDS;
        return result;
    }

    @Override
    public SimWatchWhiteList getWhiteList() {
        return started ? this.whiteList : null;
    }


    /**
     * Allowed only while stopped; resets whichever trackers currently exist, so in storage mode
     * before the first start it does nothing.
     */
    public void resetState() {
        if (started) {
            throw new IllegalStateException("SimWatch is started");
        }
        if (this.singleSimTracker != null) {
            this.singleSimTracker.reset();
        }
        if (this.dualSimTracker != null) {
            this.dualSimTracker.reset();
        }
    }

    /**
     * Synchronized with stop so the two cannot interleave. Returns null on success, or a
     * CommandError naming READ_PHONE_STATE when that permission is missing.
     */
    @Override
    public synchronized CommandError start() {
        if (started) {
            throw new IllegalStateException("SimWatch already started");
        }
        try {
            // Any result other than 0 (PERMISSION_GRANTED) returns before anything is registered,
            // so started stays false and stop would throw.
            if (this.context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") != 0) {
                return new CommandError<>("android.permission.READ_PHONE_STATE");
            }
            // Storage mode picks trackers on every start: at least one SIM slot gives a dual
            // tracker and drops the single one, otherwise the reverse. The white list follows the
            // chosen tracker.
            if (this.storage != null) {
                if (DualSimHelper.from(this.context).getSlotCount() > 0) {
                    this.singleSimTracker = null;
                    this.dualSimTracker = new DualSimStateTracker(this.storage);
                    this.whiteList = new WhiteListAdapter(this.dualSimTracker);
                } else {
                    this.singleSimTracker = new SimStateTracker(this.storage);
                    this.dualSimTracker = null;
                    this.whiteList = new WhiteListAdapter(this.singleSimTracker);
                }
            }
            SimStateChangedBroadcastReceiver.setEnabled(this.context, true);
            this.context.registerReceiver(this.simStateReceiver, this.simStateFilter);
            this.context.registerReceiver(this.shutdownReceiver, this.shutdownFilter);
            this.context.registerReceiver(this.airplaneModeReceiver, this.airplaneModeFilter);
            // A Thread can run only once, so each start builds a new worker.
            this.worker = new Thread(new SimWatchWorker(this));
            this.worker.start();
            // Set only after the receivers and worker are in place, so the volatile flag never
            // reports started for a half-built task.
            started = true;
            return null;
        }
        catch (IllegalThreadStateException exception) {
            throw new IllegalStateException("Thread started more than once", exception);
        }
    }

    @Override
    public synchronized void stop() {
        if (!started) {
            throw new SimWatchNotStartedException();
        }
        try {
            SimStateChangedBroadcastReceiver.setEnabled(this.context, false);
            this.context.unregisterReceiver(this.simStateReceiver);
            this.context.unregisterReceiver(this.shutdownReceiver);
            this.context.unregisterReceiver(this.airplaneModeReceiver);
            // notify requires holding the lock's monitor; it wakes one thread waiting on lock
            // before the worker is interrupted.
            synchronized (this.lock) {
                this.lock.notify();
            }
            this.worker.interrupt();
            // join blocks until the worker ends; if this thread is interrupted meanwhile, started
            // stays true although the receivers are already unregistered.
            this.worker.join();
            started = false;
        }
        catch (InterruptedException exception) {
            throw new IllegalStateException("Thread has been unexpectedly interrupted", exception);
        }
    }
}
