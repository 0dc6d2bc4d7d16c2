package com.dorrarex.components.ksncontrol.statistics;

/** KSN statistics; the native side addresses them by ordinal. */
public enum KsnStatisticType {
    CALL_REPORT, WHOCALLS, KSNQ_2, LIN, OAS, OVERLAP, ODS, WIFI, FEATURE_USAGE, RAW, WAV, FIRMWARE, APCLOUD, CALL_FILTER, WLIP, WLIPS, P2P
}
