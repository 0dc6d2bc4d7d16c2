/*
 * Implements LicenseTracker by forwarding each call to NativeCore along with the service locator's
 * native handle, which is read fresh on every call.
 */
package com.norsavia.featureusagestatistics;

import com.evvania.ksn.locator.ServiceLocator;

import norsavia.core.LicenseTracker;
import norsavia.core.NativeCore;

public class FeatureUsageStatisticsSenderImpl implements LicenseTracker {
    @Override
    public final void sendStatistics() {
        // The natives below are served by the native core's stand-in here.
        NativeCore.sendFeatureUsage(ServiceLocator.getInstance().nativeHandle);
    }

    @Override
    public final void init(long cloudId) {
        NativeCore.initFeatureUsage(ServiceLocator.getInstance().nativeHandle, cloudId);
    }

    @Override
    public final void addEvent(EventName event, String info) {
        // The event is sent as its enum ordinal, so reordering or inserting EventName constants
        // changes the numbers the native side receives.
        NativeCore.addFeatureEvent(ServiceLocator.getInstance().nativeHandle,
                event.ordinal(), info);
    }

    private static native void nativeSendStatistics(long obj);

    private static native void nativeInit(long handle, long cloudId);

    private static native void nativeAddEvent(long handle, int event, String info);
}
