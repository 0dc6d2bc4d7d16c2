package com.dorrarex.components.utils;

/** Hash combining in the style of Objects.hash. */
public final class HashUtils {
    private HashUtils() {
    }

    public static int combineHash(int seed, int hash) {
        return 31 * seed + hash;
    }
}
