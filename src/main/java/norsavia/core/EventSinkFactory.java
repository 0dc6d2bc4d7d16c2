/*
 * Builds a new, empty EventSink for the caller's element type.
 */
package norsavia.core;

public final class EventSinkFactory {
    private EventSinkFactory() {
    }

    public static <T> EventSink<T> create() {
        return new EventSink<>();
    }
}
