package norsavia.core;

public final class ConfigBundle {
    public final ServiceConfig serviceConfig;
    public final StatisticsConfig statisticsConfig;

    public ConfigBundle(ServiceConfig serviceConfig, StatisticsConfig statisticsConfig) {
        this.serviceConfig = serviceConfig;
        this.statisticsConfig = statisticsConfig;
    }
}
