package com.norsavia.fingerprint;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public enum LocationProviders {
    /**
     * Provider based only on GPS
     */
    Gps(1),

    /**
     * Provider based only on Network
     */
    Network(2),

    /**
     * As GPS and Network providers together
     */
    All(3);

    /**
     * Not read in the shown code. All is 3, which equals Gps | Network.
     */
    @SuppressWarnings("unused")
    private int value = 0;

    LocationProviders(int value) {
        this.value = value;
    }
}
