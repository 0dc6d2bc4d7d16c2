/*
 * Cloud statistic kinds; reordering them changes every later ordinal.
 */
package com.norsavia.internal.cloudrequests;

public enum CloudStatisticType {
    CALL_REPORT, WHOCALLS, KSNQ_2, LIN, OAS, OVERLAP, ODS, WIFI, FEATURE_USAGE, RAW, WAV, FIRMWARE, APCLOUD, CALL_FILTER, WLIP, WLIPS, P2P
}
