package com.norsavia.discovery;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Device discovery. To get an instance of {@code Discovery},
 * use {@link com.norsavia.discovery.DiscoveryService#getDiscovery()}.
 *
 * @see com.norsavia.discovery.DiscoveryService#getDiscovery()
 * @see #isEnabled
 * @see #setListener(DiscoveryListener)
 */
@PublicAPI
public interface Discovery {

    /**
     * Sets the listener that receives discovery messages.
     *
     * @param listener The {@link DiscoveryListener} for discovery messages.
     */
    void setListener(DiscoveryListener listener);

    /**
     * Check if {@link Discovery} is enabled.
     *
     * @return {@code true} if discovery is enabled, {@code false} otherwise.
     */
    boolean isEnabled();
}
