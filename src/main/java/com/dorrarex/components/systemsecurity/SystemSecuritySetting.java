package com.dorrarex.components.systemsecurity;

/** The device settings the system security check reads. */
public enum SystemSecuritySetting {
    UsbDebugOn, ActivePasswordProtection
}
