/*
 * Answers each query from live Android state on every call; nothing is cached between calls.
 */
package norsavia.core;

import android.app.KeyguardManager;
import android.content.Context;
import android.provider.Settings;

import com.dorrarex.components.systemsecurity.SystemSecuritySetting;

/** Reads the settings from Android: ADB in the global settings, the lock screen from the keyguard. */
public final class SystemSettingsReaderImpl implements SystemSettingsReader {
    private final Context context;

    public SystemSettingsReaderImpl(Context context, byte flags) {
        this.context = context;
    }

    @Override
    public boolean isSettingOn(SystemSecuritySetting setting) {
        switch (setting) {
            case UsbDebugOn:
                // A missing ADB setting reads as 0 (off); any nonzero value counts as on.
                return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
            case ActivePasswordProtection:
                KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                // When there is no keyguard service, the lock screen is reported as off.
                return keyguard != null && keyguard.isDeviceSecure();
            // Every other setting is reported as off.
            default:
                return false;
        }
    }
}
