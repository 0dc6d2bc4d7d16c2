package com.dorrarex.components.cloudinfo;

import norsavia.core.NativeCore;

/**
 * Stand-in for the cloud info component: the time the cloud configuration was last handed to
 * the native client, which is when ServiceLocator.init took it; 0 before that.
 */
public final class CloudInfoService {
    public long getCloudInfoTimestamp(long nativeHandle) {
        return NativeCore.getConfigTime(nativeHandle);
    }
}
