/*
 * An immutable pair of a KSN service type and whether that service is enabled.
 */
package com.dorrarex.components.ksncontrol.services;

public final class KsnServiceInfo {
    public final KsnServiceType type;
    public final boolean enabled;

    public KsnServiceInfo(KsnServiceType type, boolean enabled) {
        this.type = type;
        this.enabled = enabled;
    }
}
