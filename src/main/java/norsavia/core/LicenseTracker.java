package norsavia.core;

import com.norsavia.featureusagestatistics.EventName;

/** Feature usage statistics: events gathered per licence period, then sent at once. */
public interface LicenseTracker {
    void sendStatistics();

    void init(long cloudId);

    void addEvent(EventName event, String info);

    // The other names the SDK's parts record events under.
    default void trackEvent(EventName event, String info) {
        addEvent(event, info);
    }

    default void recordEvent(EventName event, String info) {
        addEvent(event, info);
    }

    default void report(EventName event, String info) {
        addEvent(event, info);
    }

    default void setTimestamp(long timestamp) {
        init(timestamp);
    }

    default void flush() {
        sendStatistics();
    }
}
