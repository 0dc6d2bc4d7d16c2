package com.norsavia.simwatch.dualsim;

/**
 * Which of a SIM's ids stands for it: the IMSI, the ICCID, or (from Android 11, where the others
 * are closed to apps) the subscription id.
 */
enum DualSimState$SimIdType {
    IMSI, ICC, SUB_ID
}
