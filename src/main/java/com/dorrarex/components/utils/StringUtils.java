/*
 * A null-safe emptiness test: true for null or "", false for any other string, even " ".
 */
package com.dorrarex.components.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
