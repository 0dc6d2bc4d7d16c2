package com.norsavia.secureconnection;

/** How the secure client reaches a host: straight, or through the device's proxy. */
public enum ConnectionMode {
    Direct, Proxy
}
