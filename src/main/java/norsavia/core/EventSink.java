/*
 * Records a timestamped StatisticsEvent for each send whose type the configurator enables;
 * otherwise send records nothing and returns false.
 */
package norsavia.core;

import com.norsavia.internal.cloudrequests.CloudRequestsConfigurator;
import com.norsavia.internal.cloudrequests.CloudStatisticType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Sends statistics events of the types the cloud configuration has enabled. */
public final class EventSink<T> {
    /**
     * Copy-on-write, so the live list from getSent can be iterated while other threads send.
     */
    private final List<StatisticsEvent> sent = new CopyOnWriteArrayList<>();

    public boolean send(CloudStatisticType type, CloudRequestsConfigurator configurator) {
        if (!configurator.isStatisticEnabled(type)) {
            return false;
        }
        sent.add(new StatisticsEvent(type, System.currentTimeMillis()));
        return true;
    }

    public List<StatisticsEvent> getSent() {
        return sent;
    }
}
