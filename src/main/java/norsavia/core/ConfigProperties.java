/*
 * Wraps a Properties object and parses its string values into booleans, ints and longs, trimming
 * whitespace first.
 */
package norsavia.core;

import java.util.Properties;

/** Typed reads over the SDK's configuration properties; a missing or bad value gives the default. */
public final class ConfigProperties {
    private final Properties values;

    public ConfigProperties(Properties values) {
        this.values = values;
    }

    public String getString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = values.getProperty(key);
        // A present value other than a case-insensitive "true" gives false, not the default: "yes"
        // reads as false.
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    public int getInt(String key, int defaultValue) {
        try {
            // A missing key reads as "", which fails to parse and so returns the default; " 42 "
            // trims to 42.
            return Integer.parseInt(values.getProperty(key, "").trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long getLong(String key, long defaultValue) {
        try {
            return Long.parseLong(values.getProperty(key, "").trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
