/*
 * Tests the activity that forwards to another package's settings or uninstall screen. An uninstall
 * intent for a package that is not installed makes it finish at once. A settings intent starts the
 * application details screen without history, and the result is then handed to a static callback
 * together with a fixed request code.
 */
package com.norsavia.shared.cellmon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The trampoline to a package's settings or uninstall screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FakeActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void uninstallOfMissingPackageFinishes() {
        Activity activity = Robolectric.buildActivity(FakeActivity.class,
                FakeActivity.createUninstallIntent(context, "no.such.package")).create().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsResultReachesCallbackAfterFinishing() {
        // The callback fires after create returns, so it writes into an array that the lambda can
        // capture.
        int[] heard = new int[2];
        FakeActivity.setResultCallback((requestCode, resultCode) -> {
            heard[0] = requestCode;
            heard[1] = resultCode;
        });
        Activity activity = Robolectric.buildActivity(FakeActivity.class,
                FakeActivity.createPackageIntent(context, context.getPackageName())).create().get();
        // Robolectric records the start instead of launching anything, so the intent can be
        // inspected here and its result fed back.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);

        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        // The callback is static, so it is cleared before the asserts to keep it from outliving
        // this test if one of them fails.
        FakeActivity.setResultCallback(null);
        // The activity is expected to finish as soon as the result arrives.
        assertTrue(activity.isFinishing());
        assertEquals(102, heard[0]);
        assertEquals(Activity.RESULT_OK, heard[1]);
    }
}
