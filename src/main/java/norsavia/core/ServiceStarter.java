package norsavia.core;

import android.content.Context;

import com.norsavia.SdkService;

import norsavia.core.SettingsRegistry;

/** Brings the protection service up at start when the settings say protection is on. */
public final class ServiceStarter {
    private ServiceStarter() {
    }

    public static void start(Context context) {
        if (SettingsRegistry.getSettings().protectionEnabled) {
            SdkService.start(context);
        }
    }
}
