/*
 * Captures a DualSim and a slot number when created, so the ICCID lookup can be submitted to an
 * executor and run when call() executes.
 */
package com.norsavia.simwatch.dualsim;

import com.dorrarex.components.dualsim.DualSim;

import java.util.concurrent.Callable;

/** One slot's getIccId, read when called. */
final class IccIdCallable implements Callable<String> {
    private final DualSim sim;
    private final int slot;

    IccIdCallable(DualSim sim, int slot) {
        this.sim = sim;
        this.slot = slot;
    }

    @Override
    public String call() {
        return sim.getIccId(slot);
    }
}
