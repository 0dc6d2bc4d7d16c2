/*
 * Turns LicenseManager's validity, which also requires an expiry date in the future, into a check
 * that throws when it fails.
 */
package com.norsavia.license;

/** The licence gate in front of the SDK's features. */
public final class LicenseChecker {
    private LicenseChecker() {
    }

    public static boolean isLicenseValid() {
        return LicenseManager.getInstance().isValid();
    }

    public static void checkLicense() throws SdkLicenseViolationException {
        if (!isLicenseValid()) {
            throw new SdkLicenseViolationException();
        }
    }

    /**
     * Delegates to checkLicense and has no other effect.
     */
    public static void check() throws SdkLicenseViolationException {
        checkLicense();
    }
}
