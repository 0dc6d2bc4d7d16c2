package com.norsavia.license;

import android.content.Context;

import java.io.IOException;

import norsavia.core.LicenseCallback;
import norsavia.core.SdkSettings;

/**
 * Holds the licence state the licence server last gave. Nothing but the server's answer makes
 * the licence valid.
 */
public final class LicenseManager implements SdkLicense {
    private static final LicenseManager instance = new LicenseManager();

    private volatile boolean valid;
    private volatile long expireDate;
    private volatile boolean clientUserIdRequired;

    private volatile LicenseCallback callback;

    public static LicenseManager getInstance() {
        return instance;
    }

    /** Keeps the callback told about licence changes; the state comes from the server alone. */
    public static void init(Context context, SdkSettings settings, LicenseCallback callback) {
        instance.callback = callback;
    }

    /** Asks the server for the current state of the stored licence. */
    public void refresh() {
        try {
            apply(LicenseServer.check(null));
        } catch (IOException e) {
            valid = false;
        }
    }

    @Override
    public void activate(String licenseKey) {
        try {
            apply(LicenseServer.activate(licenseKey));
        } catch (IOException e) {
            throw new SdkLicenseNetworkException("License server is unreachable", e);
        }
    }

    private void apply(LicenseServer.Answer answer) {
        boolean wasValid = valid;
        valid = answer.valid && answer.expireDate > System.currentTimeMillis();
        LicenseCallback current = callback;
        if (current != null && wasValid != valid) {
            current.onLicenseChanged(valid);
        }
        expireDate = answer.expireDate;
        clientUserIdRequired = answer.clientUserIdRequired;
    }

    @Override
    public boolean isValid() {
        return valid && expireDate > System.currentTimeMillis();
    }

    @Override
    public boolean isClientUserIDRequired() {
        return clientUserIdRequired;
    }

    public long getLicenseKeyExpireDate() {
        return expireDate;
    }
}
