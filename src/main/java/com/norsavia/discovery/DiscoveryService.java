/*
 * Gives callers the Discovery instance held by the DiscoveryHolder singleton, fetched anew on each
 * call.
 */
package com.norsavia.discovery;

import com.dorrarex.components.utils.annotations.PublicAPI;

import norsavia.core.DiscoveryHolder;

/**
 * @see Discovery
 * @see DiscoveryListener
 */
@PublicAPI
public final class DiscoveryService {

    public static Discovery getDiscovery() {
        return DiscoveryHolder.getInstance().discovery;
    }
}
