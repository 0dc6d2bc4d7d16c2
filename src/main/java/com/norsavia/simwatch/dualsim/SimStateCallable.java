/*
 * Captures a DualSim and a slot number when created, so the SIM state lookup can run later on an
 * executor. Its result is returned as the Integer that Callable needs.
 */
package com.norsavia.simwatch.dualsim;

import com.dorrarex.components.dualsim.DualSim;

import java.util.concurrent.Callable;

/** One slot's getSimState, read when called. */
final class SimStateCallable implements Callable<Integer> {
    private final DualSim sim;
    private final int slot;

    SimStateCallable(DualSim sim, int slot) {
        this.sim = sim;
        this.slot = slot;
    }

    @Override
    public Integer call() {
        return sim.getSimState(slot);
    }
}
