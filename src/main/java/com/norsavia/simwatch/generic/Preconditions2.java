package com.norsavia.simwatch.generic;

/** Argument checks for the SIM watch. */
final class Preconditions2 {
    private Preconditions2() {
    }

    static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
