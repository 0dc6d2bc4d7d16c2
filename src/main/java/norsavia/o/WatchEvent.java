/*
 * Holds one watch event as a value that works as a map or set key, and the task handling it.
 */
package norsavia.o;

import java.util.Objects;
import java.util.concurrent.Future;

/** One event; equal events (same path, type and watch) count as repeats. */
public final class WatchEvent {
    public final String path;
    public final int eventMask;
    public final int descriptor;
    /**
     * Left out of equals and hashCode, so attaching a task never changes which event this is.
     */
    public volatile Future<?> future;

    public WatchEvent(String path, int eventMask, int descriptor) {
        this.path = path;
        this.eventMask = eventMask;
        this.descriptor = descriptor;
    }

    public boolean isDone() {
        // Read once, so the null check and isDone see the same task; no task counts as done.
        Future<?> pending = future;
        return pending == null || pending.isDone();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WatchEvent)) {
            return false;
        }
        WatchEvent other = (WatchEvent) o;
        return eventMask == other.eventMask && descriptor == other.descriptor && Objects.equals(path, other.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, eventMask, descriptor);
    }
}
