package com.norsavia.internal.wifi;

/** What kind of Wi-Fi network the product takes it for; sent as the ordinal. */
public enum Category {
    Unknown, Home, Public, Corporate
}
