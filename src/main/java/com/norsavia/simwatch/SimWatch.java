package com.norsavia.simwatch;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.norsavia.shared.CommandError;
import com.norsavia.simwatch.whitelist.SimWatchWhiteList;

/**
 * Watches the SIM cards: the SIM ids seen while it runs and the whitelist of known ones.
 */
@PublicAPI
public interface SimWatch
{
    /** Null once started; the missing permission's error otherwise. */
    CommandError start();

    void stop();

    String[] getCurrentSimIds();

    String[] getCurrentImsis();

    /** Null while stopped. */
    SimWatchWhiteList getWhiteList();

    /** Forgets the known SIM ids; only while stopped. */
    void resetState();
}
