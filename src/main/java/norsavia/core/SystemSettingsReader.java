package norsavia.core;

import com.dorrarex.components.systemsecurity.SystemSecuritySetting;

/** Reads whether a security setting of the device is on. */
public interface SystemSettingsReader {
    boolean isSettingOn(SystemSecuritySetting setting);
}
