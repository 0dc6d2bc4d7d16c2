package com.norsavia.simwatch.generic;

import android.content.Context;

import com.dorrarex.components.dualsim.DualSimHelper;
import com.norsavia.simwatch.dualsim.DualSimState;

/**
 * Reads the SIMs of every slot as they are now.
 */
public class SimWatchSimIdProvider {
    public DualSimState[] current(Context context) {
        return DualSimState.fromDualSimInfo(DualSimHelper.from(context));
    }
}
