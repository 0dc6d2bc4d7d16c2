/*
 * Lazily loads a process-wide configuration from a properties file in the folder set by
 * setDataPath. Each setDataPath drops the cached instance, so the next getInstance rereads the
 * file from the new folder. A null folder, an absent file or a read error all give empty
 * properties.
 */
package norsavia.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The SDK's configuration, read from sdk_config.properties in its data folder when there is one. */
public final class SdkCoreConfig {
    static final String FILE_NAME = "sdk_config.properties";

    private static volatile String dataPath;
    private static volatile SdkCoreConfig instance;

    public final ConfigProperties properties;

    private SdkCoreConfig(Properties values) {
        properties = new ConfigProperties(values);
    }

    public static void setDataPath(String path) {
        // Clearing under the same lock as getInstance stops a concurrent build from installing
        // values from the old folder; instances already handed out keep their values.
        synchronized (SdkCoreConfig.class) {
            dataPath = path;
            instance = null;
        }
    }

    public static SdkCoreConfig getInstance() {
        SdkCoreConfig local = instance;
        if (local == null) {
            synchronized (SdkCoreConfig.class) {
                local = instance;
                if (local == null) {
                    local = instance = new SdkCoreConfig(read(dataPath));
                }
            }
        }
        return local;
    }

    private static Properties read(String folder) {
        Properties values = new Properties();
        if (folder != null) {
            File file = new File(folder, FILE_NAME);
            if (file.isFile()) {
                try (InputStream in = new FileInputStream(file)) {
                    values.load(in);
                } catch (IOException e) {
                    // A partly read file is discarded rather than used half-loaded.
                    values.clear();
                }
            }
        }
        return values;
    }
}
