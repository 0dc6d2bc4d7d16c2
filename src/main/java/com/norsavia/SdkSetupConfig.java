/*
 * Wraps the SdkCoreConfig most recently passed to setCoreConfig and reads setup values from its
 * properties by key, with a fixed fallback for each. Before any set, getConfig returns a shared
 * instance with no core config, and that instance yields every fallback.
 */
package com.norsavia;

import norsavia.core.SdkCoreConfig;

/** The SDK's setup as the core configuration gives it, with the defaults it falls back to. */
public final class SdkSetupConfig {
    private static final String DEFAULT_COMPONENTS = "KSNM;Updater;SDKM4;AVS";
    /**
     * Volatile, so a config set on one thread is seen by getConfig on others. Each set replaces
     * the whole wrapper.
     */
    private static volatile SdkSetupConfig config;
    /**
     * With a null core config, every getter returns its fallback.
     */
    private static final SdkSetupConfig defaults = new SdkSetupConfig(null);

    private final SdkCoreConfig coreConfig;

    private SdkSetupConfig(SdkCoreConfig coreConfig) {
        this.coreConfig = coreConfig;
    }

    public static void setCoreConfig(SdkCoreConfig coreConfig) {
        config = new SdkSetupConfig(coreConfig);
    }

    public static SdkSetupConfig getConfig() {
        SdkSetupConfig current = config;
        // Read into a local once, so the null check and the returned value use the same reference
        // even if setCoreConfig runs at the same moment.
        return current != null ? current : defaults;
    }

    public static SdkSetupConfig getDefault() {
        return defaults;
    }

    private String get(String key, String fallback) {
        // With a core config present, the fallback is passed as the default to the property
        // lookup.
        return coreConfig == null ? fallback : coreConfig.properties.getString(key, fallback);
    }

    public String getComponentsString() {
        // The default is four component names separated by semicolons.
        return get("components", DEFAULT_COMPONENTS);
    }

    public String getComponents() {
        return getComponentsString();
    }

    public int getCoreDumpMode() {
        return coreConfig == null ? 0 : coreConfig.properties.getInt("core_dump_mode", 0);
    }

    public String getDefaultPath() {
        return get("default_path", "");
    }

    public int getTimeoutSeconds() {
        return coreConfig == null ? 60 : coreConfig.properties.getInt("timeout_seconds", 60);
    }

    public boolean isCloudStatisticsEnabled() {
        // False when no core config is set; otherwise false is passed as the lookup's default.
        return coreConfig != null && coreConfig.properties.getBoolean("cloud_statistics_enabled", false);
    }
}
