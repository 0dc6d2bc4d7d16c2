package com.norsavia.antivirus.info;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Represents a threat description.
 */
@PublicAPI
public final class ThreatDescription {
    /**
     * Empty constructor.
     */
    public ThreatDescription() {
    }
}
