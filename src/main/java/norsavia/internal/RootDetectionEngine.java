/*
 * Reports root when the build tags contain test-keys or any listed su binary exists; the first
 * sign found ends the search.
 */
package norsavia.internal;

import com.norsavia.license.LicenseChecker;
import com.norsavia.license.SdkLicenseViolationException;

import java.io.File;

/** Looks for the signs of a rooted device, behind the licence check. */
public final class RootDetectionEngine {
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/system/bin/.ext/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su", "/su/bin/su"};

    private final String[] suPaths;

    public RootDetectionEngine() {
        this(SU_PATHS);
    }

    /**
     * Lets code in this package probe other paths than SU_PATHS.
     */
    RootDetectionEngine(String[] suPaths) {
        this.suPaths = suPaths;
    }

    /**
     * Passing false skips the licence check; when it runs, a violation throws before any probing.
     */
    public boolean detect(boolean checkLicense) throws SdkLicenseViolationException {
        if (checkLicense) {
            LicenseChecker.checkLicense();
        }
        String tags = android.os.Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : suPaths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
