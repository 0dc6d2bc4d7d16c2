package com.norsavia.simwatch;

import android.content.Context;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Makes SIM watches.
 */
@PublicAPI
public interface SimWatchFactory
{
    /** A watch that tells the observer of every SIM and every SIM state it sees. */
    SimWatch createSimWatch(Context context, MultiSimWatchObserver observer);
}
