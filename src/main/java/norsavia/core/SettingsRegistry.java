/*
 * A process-wide singleton: callers set the state storage once and then read the settings parsed
 * from it, and both getters throw IllegalStateException until setStorage has run.
 */
package norsavia.core;

import com.norsavia.shared.iface.ServiceStateStorage;

/** Holds the settings storage and the SDK settings read from it. */
public final class SettingsRegistry {
    private static final SettingsRegistry instance = new SettingsRegistry();
    private volatile ServiceStateStorage storage;
    private volatile SdkSettings settings;

    public static SettingsRegistry getInstance() {
        return instance;
    }

    public static void setStorage(ServiceStateStorage storage) {
        instance.storage = storage;
        // The settings are filled by storage.read before being published, so getSettings never
        // returns a half-read object; if read throws, the new storage stays set while the settings
        // keep their earlier value.
        SdkSettings settings = new SdkSettings(storage);
        storage.read(settings);
        instance.settings = settings;
    }

    public static SdkSettings getSettings() {
        SdkSettings settings = instance.settings;
        if (settings == null) {
            throw new IllegalStateException("Settings storage is not set");
        }
        return settings;
    }

    public ServiceStateStorage getStorage() {
        ServiceStateStorage current = storage;
        if (current == null) {
            throw new IllegalStateException("Settings storage is not set");
        }
        return current;
    }
}
