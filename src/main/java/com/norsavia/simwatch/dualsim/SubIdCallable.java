/*
 * Captures a DualSim and a slot number when created, so the subscription id lookup can be run
 * later by an executor. The string is returned unchanged.
 */
package com.norsavia.simwatch.dualsim;

import com.dorrarex.components.dualsim.DualSim;

import java.util.concurrent.Callable;

/** One slot's getSubscriptionId, read when called. */
final class SubIdCallable implements Callable<String> {
    private final DualSim sim;
    private final int slot;

    SubIdCallable(DualSim sim, int slot) {
        this.sim = sim;
        this.slot = slot;
    }

    @Override
    public String call() {
        return sim.getSubscriptionId(slot);
    }
}
