package com.norsavia.internal.antivirus;

/** Receives the engine's per-object scan telemetry. */
public interface TelemetryListener {
    void onTelemetry(String objectName, long durationMs);
}
