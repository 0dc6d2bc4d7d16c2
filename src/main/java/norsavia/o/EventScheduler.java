package norsavia.o;

import com.norsavia.filemultiobserver.EventSource;
import com.norsavia.filemultiobserver.MultiObserverThread;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** Holds delayed events by path until they fire, are flushed or cancelled. */
public final class EventScheduler {
    final MultiObserverThread thread;
    public final Map<String, WatchEvent> pendingEvents = new ConcurrentHashMap<>();
    final Map<WatchEvent, EventTask> tasks = new ConcurrentHashMap<>();
    public volatile ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public EventScheduler(MultiObserverThread thread) {
        this.thread = thread;
    }

    /** Runs now the tasks of the events still pending, in place of their delay. */
    public void flush() {
        for (WatchEvent event : pendingEvents.values()) {
            EventTask task = tasks.get(event);
            if (task != null && event.future != null && event.future.cancel(false)) {
                task.run();
            }
        }
    }

    /** Cancels the pending events of one native watch; other watches' and sources' events stay. */
    public void cancelPending(int descriptor) {
        for (WatchEvent event : pendingEvents.values()) {
            EventTask task = tasks.get(event);
            if (event.descriptor == descriptor && task != null && task.source == EventSource.FileObserver) {
                if (event.future != null) {
                    event.future.cancel(false);
                }
                pendingEvents.remove(event.path, event);
                tasks.remove(event);
            }
        }
    }
}
