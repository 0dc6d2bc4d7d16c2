/*
 * Immutable wrapper for one native handle value, fixed when constructed.
 */
package norsavia.core;

public final class ServiceHandle {
    public final long nativeHandle;

    public ServiceHandle(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }
}
