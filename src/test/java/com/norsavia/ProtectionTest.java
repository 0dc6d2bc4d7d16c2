/*
 * Checks under Robolectric that turning the SDK's protection on reports it as enabled and starts
 * SdkService on the application the SDK holds. It also checks that turning protection off reports
 * it as disabled and stops that same service. The SDK is started in a fresh temporary folder with
 * a null third argument.
 */
package com.norsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.norsavia.impl.NorsaViaImpl;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Protection on starts the SDK's service and keeps the choice; off stops it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProtectionTest {
    @Test
    public void protectionOnStartsTheServiceAndOffStopsIt() throws Exception {
        NorsaVia.initSdk(RuntimeEnvironment.getApplication(), Files.createTempDirectory("sdk").toFile(), null);
        NorsaViaImpl sdk = NorsaViaImpl.getInstance();
        // The SDK keeps the app it started with.
        Application app = (Application) sdk.getContext().getApplicationContext();
        // Turning protection off first gives a known starting state before the on and off checks.
        sdk.setProtectionEnabled(false);

        sdk.setProtectionEnabled(true);
        assertTrue(sdk.isProtectionEnabled());
        // Robolectric's application shadow records the services started and stopped on it.
        // getNextStartedService and getNextStoppedService each take the oldest recorded one.
        assertEquals(SdkService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        sdk.setProtectionEnabled(false);
        assertFalse(sdk.isProtectionEnabled());
        assertEquals(SdkService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
