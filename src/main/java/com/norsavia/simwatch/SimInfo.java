package com.norsavia.simwatch;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Read-only view of one SIM: its platform-dependent ID, its IMSI and its cached state.
 */
@PublicAPI
public interface SimInfo
{
    /**
     * Get subscriber ID.
     * @return String SIM id depending on platform. This could be IMSI (if supported), or
     *         ICCID or SUB_ID.
     */
    String getSimId();

    /**
     * Get subscriber IMSI
     * @return IMSI only.
     */
    String getSimImsi();

    /**
     * Cached SIM state
     * @return SIM state
     */
    int getSimState();
}
