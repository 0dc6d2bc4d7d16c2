package norsavia.core;

import com.norsavia.impl.NorsaViaImpl;

/** Told by the licence manager when the licence state changes; starts what a valid licence allows. */
public final class LicenseCallback {
    private final NorsaViaImpl sdk;

    public LicenseCallback(NorsaViaImpl sdk, byte unused) {
        this.sdk = sdk;
    }

    public void onLicenseChanged(boolean valid) {
        if (valid) {
            ServiceBootstrap.start(sdk.getContext());
        }
    }
}
