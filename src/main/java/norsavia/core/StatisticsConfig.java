/*
 * Reads four statistics server addresses from the configuration properties, each under its own key
 * and each with a built-in default that is passed to getString for when the key is absent.
 */
package norsavia.core;

/** The KSN statistics servers from the SDK's configuration. */
public final class StatisticsConfig {
    private final ConfigProperties properties;

    public StatisticsConfig(ConfigProperties properties) {
        this.properties = properties;
    }

    public String getPrimaryUrl() {
        return properties.getString("ksn_url_primary", "https://ksn1.example:443");
    }

    public String getSecondaryUrl() {
        return properties.getString("ksn_url_secondary", "https://ksn2.example:443");
    }

    public String getTertiaryUrl() {
        return properties.getString("ksn_url_tertiary", "https://ksn3.example:443");
    }

    public String getQuaternaryUrl() {
        return properties.getString("ksn_url_quaternary", "https://ksn4.example:443");
    }
}
