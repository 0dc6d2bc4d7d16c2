package norsavia.o;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Events seen lately, with the time each was seen. */
public final class RecentEventTracker {
    public final Map<WatchEvent, Date> events = new ConcurrentHashMap<>();
}
