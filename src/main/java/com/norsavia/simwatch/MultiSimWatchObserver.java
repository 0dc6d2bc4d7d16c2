package com.norsavia.simwatch;

import android.util.Pair;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Observer that receives SIM ID changes and SIM state changes.
 */
@PublicAPI
public interface MultiSimWatchObserver
{
    /**
     * Triggered on SIM ID update
     *
     * @param simIds received SIM IDs
     *
     */
    void onSimIdsChanged(String[] simIds);

    /**
     * Triggered on SIM state update
     *
     * @param simState received SIM state
     * @param inRoaming true if in roaming mode
     *
     */
    void onSimStateChanged(Pair<Integer, SimInfo> simState, boolean inRoaming);

}
