package com.dorrarex.components.logger;

/** Log priority of the SDK's loggers. */
public enum Level {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT
}
