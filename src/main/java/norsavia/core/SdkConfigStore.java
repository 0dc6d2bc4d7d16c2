/*
 * Lazily created singleton of typed getters over the core configuration, each returning a fixed
 * default when its key is absent. Both fields point to the one ConfigProperties object that
 * SdkCoreConfig held at construction. A later SdkCoreConfig.setDataPath does not reset this
 * instance, so it keeps reading that object.
 */
package norsavia.core;

/** Feature switches from the SDK's configuration. */
public final class SdkConfigStore {
    public static volatile SdkConfigStore instance;

    public final ConfigProperties properties;
    public final ConfigProperties settings;

    public SdkConfigStore(SdkCoreConfig coreConfig) {
        this.properties = coreConfig.properties;
        this.settings = coreConfig.properties;
    }

    public static SdkConfigStore getInstance() {
        // Costs one volatile read on the fast path once the instance exists.
        SdkConfigStore store = instance;
        if (store == null) {
            // Locks on SdkCoreConfig.class, the lock SdkCoreConfig.getInstance also takes; the
            // nested call re-enters it without blocking.
            synchronized (SdkCoreConfig.class) {
                if (instance == null) {
                    instance = new SdkConfigStore(SdkCoreConfig.getInstance());
                }
                store = instance;
            }
        }
        return store;
    }

    // 0: the update replaces only the files that changed.
    public int getUpdateMode() {
        return properties.getInt("update_mode", 0);
    }

    public long getLicenseTimestamp() {
        return properties.getLong("license_timestamp", 0L);
    }

    public boolean isFirmwareEnabled() {
        return properties.getBoolean("firmware_statistic_enabled", false);
    }

    public boolean isCloudReportEnabled() {
        return properties.getBoolean("cloud_report_enabled", false);
    }

    public boolean isPrimaryOptionEnabled() {
        return properties.getBoolean("ksn_primary_option_enabled", false);
    }

    public boolean isSecondaryOptionEnabled() {
        return properties.getBoolean("ksn_secondary_option_enabled", false);
    }

    public String getUpdaterComponents() {
        return properties.getString("updater_components_id", "");
    }

    public String getExtraComponents() {
        return properties.getString("updater_extra_components_id", "");
    }
}
