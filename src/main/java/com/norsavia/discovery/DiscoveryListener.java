package com.norsavia.discovery;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * @see {@link Discovery}
 * @see DiscoveryService
 */
@PublicAPI
public interface DiscoveryListener {
    /**
     * Called with a received discovery message.
     *
     * @param msMessage Multicast search message.
     */
    void onDiscovered(String msMessage);
}
