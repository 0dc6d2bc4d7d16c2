/*
 * An immutable pair of a KSN statistic type and whether that statistic is enabled.
 */
package com.dorrarex.components.ksncontrol.statistics;

public final class KsnStatisticInfo {
    public final KsnStatisticType type;
    public final boolean enabled;

    public KsnStatisticInfo(KsnStatisticType type, boolean enabled) {
        this.type = type;
        this.enabled = enabled;
    }
}
