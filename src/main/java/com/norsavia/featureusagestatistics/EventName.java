package com.norsavia.featureusagestatistics;

/** Feature usage events; the native side reads them by ordinal. */
public enum EventName {
    LicenseExpirationTimeInMs,
    IsAppMonitorUsed,
    IsAppMonitorEnabled,
    IsDnsCheckUsed,
    IsWebFilterUsed,
    IsWiFiCheckUsed
}
