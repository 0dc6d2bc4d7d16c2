/*
 * Immutable record of one cloud statistic type with a time value, both fixed at construction.
 */
package norsavia.core;

import com.norsavia.internal.cloudrequests.CloudStatisticType;

public final class StatisticsEvent {
    public final CloudStatisticType type;
    public final long time;

    public StatisticsEvent(CloudStatisticType type, long time) {
        this.type = type;
        this.time = time;
    }
}
