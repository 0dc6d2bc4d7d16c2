package norsavia.internal;

import norsavia.core.SdkCoreConfig;

/**
 * The fingerprint feature's share of the SDK's configuration, made once by FingerprintMonitor.init.
 */
public final class FingerprintComponent {
    public static volatile FingerprintComponent instance;

    public final SdkCoreConfig config;

    public FingerprintComponent(SdkCoreConfig config) {
        this.config = config;
    }
}
