package com.norsavia.simwatch.generic;

/** Argument checks for the SIM watch. */
final class Preconditions {
    private Preconditions() {
    }

    static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
