/*
 * Runs under Robolectric with a plain Application and checks the licence gate from two sides.
 * Activating with a null argument and then refreshing must leave both the manager and the static
 * checker invalid. A licensed entry point must throw before it does any work.
 */
package com.norsavia.license;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.norsavia.rootdetector.RootDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The licence stays invalid when the server refuses, and licensed jobs stop at the gate. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LicenseGateTest {
    @Test
    public void refusedActivationLeavesTheLicenceInvalid() {
        LicenseManager license = LicenseManager.getInstance();
        license.activate(null);
        license.refresh();

        // Both the instance and the static checker are asserted, so neither may report a licence
        // that the other denies.
        assertFalse(license.isValid());
        assertFalse(LicenseChecker.isLicenseValid());
    }

    @Test
    public void rootDetectionStartsBehindTheLicenceCheck() {
        // The lambda covers getInstance as well as isRooted, so the assert holds whichever of the
        // two checks the licence.
        assertThrows(SdkLicenseViolationException.class, () -> RootDetector.getInstance().isRooted());
    }
}
