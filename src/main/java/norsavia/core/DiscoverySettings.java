package norsavia.core;

/** Whether the discovery service is on, and the config it reads its server from. */
public final class DiscoverySettings {
    public final boolean enabled;
    public final SdkCoreConfig coreConfig;

    public DiscoverySettings(SdkCoreConfig coreConfig) {
        this.coreConfig = coreConfig;
        this.enabled = coreConfig != null && coreConfig.properties.getBoolean("discovery_enabled", false);
    }
}
