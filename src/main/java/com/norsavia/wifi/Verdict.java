package com.norsavia.wifi;

/** Reputation of a Wi-Fi network. */
public enum Verdict {
    Unknown, Safe, Unsafe
}
