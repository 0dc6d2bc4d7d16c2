/*
 * Registers itself with the scheduler on construction, keyed by its event; running it drops the
 * event from both scheduler maps before handing it to dispatchEvent with the scheduler's thread.
 */
package norsavia.o;

import com.norsavia.filemultiobserver.EventSource;
import com.norsavia.filemultiobserver.MultiObserverThread;

/** Dispatches a delayed event when its delay ends or the scheduler flushes it. */
public final class EventTask implements Runnable {
    private final EventScheduler scheduler;
    final EventSource source;
    private final WatchEvent event;

    public EventTask(EventScheduler scheduler, EventSource source, WatchEvent event) {
        this.scheduler = scheduler;
        this.source = source;
        this.event = event;
        scheduler.tasks.put(event, this);
    }

    @Override
    public void run() {
        scheduler.tasks.remove(event);
        // The two-argument remove drops the path's entry only while it is still this event, so a
        // newer event for the same path stays pending.
        scheduler.pendingEvents.remove(event.path, event);
        MultiObserverThread.dispatchEvent(scheduler.thread, source, event);
    }
}
