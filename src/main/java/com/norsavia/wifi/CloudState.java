package com.norsavia.wifi;

/** Whether the Wi-Fi reputation cloud answered. */
public enum CloudState {
    Available, Unavailable
}
