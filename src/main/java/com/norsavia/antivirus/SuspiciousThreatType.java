package com.norsavia.antivirus;

/** Kind of a suspicious (not confirmed) threat. */
public enum SuspiciousThreatType {
    None, Heuristic, Cloud
}
