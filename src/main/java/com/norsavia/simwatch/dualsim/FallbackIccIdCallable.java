/*
 * Fixes a DualSim and a slot number at construction, so an executor can run the fallback ICCID
 * lookup later on its own thread. The result is passed back unchanged.
 */
package com.norsavia.simwatch.dualsim;

import com.dorrarex.components.dualsim.DualSim;

import java.util.concurrent.Callable;

/** One slot's getFallbackIccId, read when called. */
final class FallbackIccIdCallable implements Callable<String> {
    private final DualSim sim;
    private final int slot;

    FallbackIccIdCallable(DualSim sim, int slot) {
        this.sim = sim;
        this.slot = slot;
    }

    @Override
    public String call() {
        return sim.getFallbackIccId(slot);
    }
}
