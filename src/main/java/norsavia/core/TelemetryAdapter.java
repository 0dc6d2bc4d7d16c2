/*
 * Forwards each telemetry call directly to the listener given at construction, on the caller's
 * thread, with no buffering or filtering.
 */
package norsavia.core;

import com.norsavia.internal.antivirus.TelemetryListener;

/** Carries the engine's telemetry events to a TelemetryListener. */
public final class TelemetryAdapter {
    private final TelemetryListener listener;

    public TelemetryAdapter(TelemetryListener listener) {
        this.listener = listener;
    }

    public void onTelemetry(String objectName, long durationMs) {
        listener.onTelemetry(objectName, durationMs);
    }
}
