package norsavia.core;

import java.util.concurrent.TimeUnit;

public final class TimeConverter {
    private TimeConverter() {
    }

    // The native side counts in seconds.
    public static long convert(long millis) {
        return TimeUnit.MILLISECONDS.toSeconds(millis);
    }
}
