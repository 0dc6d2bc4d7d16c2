package com.norsavia.antivirus.systemsecurity;

/** Whether the device's security settings are safe. */
public enum SystemSecurityVerdict {
    Safe, UnSafe
}
