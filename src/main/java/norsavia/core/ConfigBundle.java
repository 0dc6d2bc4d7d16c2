package norsavia.core;

/** The configurations an engine part starts with: services and statistics, or paths for the updater. */
public class ConfigBundle {
    public final ServiceConfig serviceConfig;
    public final StatisticsConfig statisticsConfig;
    public final String[] rootPaths;
    public final SdkPaths.FileNames fileNames;

    public ConfigBundle(ServiceConfig serviceConfig, StatisticsConfig statisticsConfig) {
        this.serviceConfig = serviceConfig;
        this.statisticsConfig = statisticsConfig;
        this.rootPaths = null;
        this.fileNames = null;
    }

    public ConfigBundle(String[] rootPaths, SdkPaths.FileNames fileNames) {
        this.serviceConfig = null;
        this.statisticsConfig = null;
        this.rootPaths = rootPaths;
        this.fileNames = fileNames;
    }
}
