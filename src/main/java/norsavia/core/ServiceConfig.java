package norsavia.core;

/** The services' settings from the SDK's configuration. */
public final class ServiceConfig {
    public final ConfigProperties properties;

    public ServiceConfig(ConfigProperties properties) {
        this.properties = properties;
    }
}
