/*
 * Holds the current proxy credentials listener, which askEndpointCredentials notifies.
 */
package com.norsavia.httpproxy.impl;

import com.dorrarex.components.utils.annotations.NotObfuscated;
import com.norsavia.ProxyAuthRequestListener;

@NotObfuscated
public class ProxyAuth {
    volatile ProxyAuthRequestListener listener;

    ProxyAuth() {
    }

    public boolean askEndpointCredentials() {
        // Reads the volatile field once, so a concurrent change cannot clear it between the check
        // and the call. Returns false when no listener is set.
        ProxyAuthRequestListener current = this.listener;
        if (current != null) {
            current.onAuthRequested();
            return true;
        }
        return false;
    }
}
