package com.norsavia.simwatch;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Observer that receives the SIM validator
 */
@PublicAPI
public interface SimWatchObserver
{
    /**
     * Receives the SIM validator.
     * Do not perform heavy operations here
     *
     * @param validator SIM data validator
     */
    void onValidatorReady(SimWatchValidator validator);
}
