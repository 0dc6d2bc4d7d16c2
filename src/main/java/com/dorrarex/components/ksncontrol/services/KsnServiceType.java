package com.dorrarex.components.ksncontrol.services;

/** KSN services; the native side addresses them by ordinal. */
public enum KsnServiceType {
    PH, Z, V, S, CatM, U, FR, P2P, CERTINFO, TC, MLA, CF, I
}
