/*
 * Captures a DualSim and a slot number when created, so the roaming check can run later on an
 * executor. Its result is returned as the Boolean that Callable needs.
 */
package com.norsavia.simwatch.dualsim;

import com.dorrarex.components.dualsim.DualSim;

import java.util.concurrent.Callable;

/** One slot's isNetworkRoaming, read when called. */
final class RoamingCallable implements Callable<Boolean> {
    private final DualSim sim;
    private final int slot;

    RoamingCallable(DualSim sim, int slot) {
        this.sim = sim;
        this.slot = slot;
    }

    @Override
    public Boolean call() {
        return sim.isNetworkRoaming(slot);
    }
}
