/*
 * A plain mutable holder of network options: a mode, a flag word, connect and read timeouts, a
 * retry count and an on/off switch, all as public fields with no checks.
 */
package com.norsavia.network;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.dorrarex.components.utils.annotations.WhoCallsPublicAPI;

@PublicAPI
@WhoCallsPublicAPI
public class KasperskySecurityNetworkSettings {

    public int networkMode;
    
    public int flags;
    
    public int connectTimeout;

    public int readTimeout;
    public boolean enabled;
    
    public int retryCount;
}
