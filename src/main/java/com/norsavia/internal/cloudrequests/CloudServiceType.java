/*
 * Cloud service kinds, whose ordinals follow declaration order.
 */
package com.norsavia.internal.cloudrequests;

public enum CloudServiceType {
    PH, Z, V, S, CatM, U, FR, P2P, CERTINFO, TC, MLA, CF, I
}
