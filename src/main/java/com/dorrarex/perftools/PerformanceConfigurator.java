/*
 * Times named operations in two concurrent maps. startMeasure stores a start time, stopMeasure
 * removes it and stores the elapsed difference, and getDuration reads that difference.
 */
package com.dorrarex.perftools;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;

/** Measures how long named operations take. */
public final class PerformanceConfigurator {
    public static final String SCAN_FOLDER = "scan_folder";

    private static final ConcurrentHashMap<String, Long> starts = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, Long> durations = new ConcurrentHashMap<>();

    private PerformanceConfigurator() {
    }

    public static void startMeasure(String name) {
        // elapsedRealtime keeps counting through deep sleep, and a second start before stop
        // overwrites the first start time.
        starts.put(name, SystemClock.elapsedRealtime());
    }

    public static void stopMeasure(String name) {
        // remove makes a stop without a new start do nothing, so the last duration stays in place.
        Long start = starts.remove(name);
        if (start != null) {
            durations.put(name, SystemClock.elapsedRealtime() - start);
        }
    }

    public static long getDuration(String name) {
        Long value = durations.get(name);
        // -1 means no measurement of that name has completed.
        return value == null ? -1 : value;
    }
}
