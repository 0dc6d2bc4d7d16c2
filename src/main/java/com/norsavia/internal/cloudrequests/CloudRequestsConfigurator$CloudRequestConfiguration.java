package com.norsavia.internal.cloudrequests;

/** Whether unknown KSN requests were switched on or off before the native side was ready. */
public enum CloudRequestsConfigurator$CloudRequestConfiguration {
    NotSet, Enabled, Disabled
}
