package com.norsavia.antivirus;

/** Kind of a detected threat, as the engine reports it. */
public enum ThreatType {
    None, Malware, Adware, Riskware, TrojanBanker, UdsMalware
}
