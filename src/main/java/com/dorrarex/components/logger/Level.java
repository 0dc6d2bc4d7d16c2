package com.dorrarex.components.logger;

/** Log priority of the SDK's loggers; value is android.util.Log's priority. */
public enum Level {
    VERBOSE(2), DEBUG(3), INFO(4), WARN(5), ERROR(6), ASSERT(7);

    public final int value;

    Level(int value) {
        this.value = value;
    }
}
