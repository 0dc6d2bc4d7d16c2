/*
 * Opens another app's details screen or its uninstall dialog, and passes the outcome back through
 * a static listener. The createPackageIntent and createUninstallIntent methods build an intent
 * that carries a mode and a package name. onCreate reads both, starts the screen for a result with
 * request code 102 (settings) or 103 (uninstall), and onActivityResult then finishes and forwards
 * the code and result to the listener set by setResultCallback. The listener is static, so every
 * instance shares it, and it must be set before launching if the result matters.
 */
package com.norsavia.shared.cellmon;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsavia.shared.PackageIntents;
import com.norsavia.shared.SdkUtils;

import norsavia.internal.ActivityResultListener;
import norsavia.internal.ActivityStarter;

public class FakeActivity extends Activity
{
    /**
     * Mode values go in the EXTRA_MODE extra; an intent without that extra reads as
     * PARAM_MODE_NONE, which only finishes the activity.
     */
    private static final int PARAM_MODE_NONE = 0;
    private static final int PARAM_MODE_OPEN_SETTINGS_FOR_PACKAGE = 1;
    private static final int PARAM_MODE_UNINSTALL_PACKAGE = 2;

    private static final String EXTRA_MODE = "PARAM_MODE";
    private static final String EXTRA_PACKAGE_NAME = "PACKAGE_NAME";

    /**
     * Shared by every instance and kept until replaced; when it is null, results are dropped after
     * finish().
     */
    @Nullable
    private static ActivityResultListener resultCallback;

    @NonNull
    public static Intent createPackageIntent(@NonNull Context context, @NonNull String packageName)
    {
        final Intent intent = new Intent(context, FakeActivity.class);
        intent.putExtra(EXTRA_MODE, PARAM_MODE_OPEN_SETTINGS_FOR_PACKAGE);
        // NEW_TASK lets the intent be started from a Context that is not an Activity, such as a
        // service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
        return intent;
    }

    /**
     * Both launch intents get these flags. NO_HISTORY keeps the settings screen out of the back
     * stack once the user leaves it. REORDER_TO_FRONT brings an existing instance of the
     * target screen forward instead of stacking another one.
     */
    private static void addNoHistoryFlags(@NonNull Intent intent)
    {
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }

    /**
     * onCreate calls this before using the name, so an intent built without EXTRA_PACKAGE_NAME
     * makes onCreate throw instead of launching.
     */
    private static void checkPackageName(@Nullable String packageName)
    {
        if (packageName == null)
        {
            throw new IllegalArgumentException("packageName must be specified");
        }
    }

    public static void setResultCallback(@Nullable ActivityResultListener callback)
    {
        resultCallback = callback;
    }

    @NonNull
    public static Intent createUninstallIntent(@NonNull Context context, @NonNull String packageName)
    {
        final Intent intent = new Intent(context, FakeActivity.class);
        intent.putExtra(EXTRA_MODE, PARAM_MODE_UNINSTALL_PACKAGE);
        intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Used for results from the started screens, and called directly from onCreate with
     * RESULT_CANCELED when nothing could be started. Either way the activity finishes first, and
     * then the listener gets the same request code that was passed to startForResult.
     */
    @Override
    protected void onActivityResult(int requestCodeCopy, int resultCode, @Nullable Intent data)
    {
        finish();

        // Copied to a local so that a concurrent setResultCallback(null) cannot turn the null
        // check and the call into a NullPointerException.
        final ActivityResultListener callback = resultCallback;
        if (callback != null)
        {
            callback.onResult(requestCodeCopy, resultCode);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        final int paramMode = getIntent().getIntExtra(EXTRA_MODE, PARAM_MODE_NONE);
        final String packageName = getIntent().getStringExtra(EXTRA_PACKAGE_NAME);

        switch (paramMode)
        {
            case PARAM_MODE_OPEN_SETTINGS_FOR_PACKAGE:
            {
                checkPackageName(packageName);

                // An unknown package ends the activity without calling the listener, so no result
                // is reported for it.
                if (PackageIntents.findPackage(this, packageName) == null)
                {
                    finish();
                    return;
                }

                final Intent intent = PackageIntents.createAppDetailsIntent(this, packageName);
                addNoHistoryFlags(intent);

                // A true return leaves the activity waiting for onActivityResult; on false the
                // generic app settings screen is tried, with the same flags and request code.
                if (ActivityStarter.startForResult(this, intent, 102))
                {
                    return;
                }

                final Intent secondLaunchOption = PackageIntents.createAppSettingsIntent();
                addNoHistoryFlags(secondLaunchOption);

                if (ActivityStarter.startForResult(this, secondLaunchOption, 102))
                {
                    return;
                }

                // Neither screen could be started, so the caller still gets a result: for example,
                // a request with code 102 is reported as RESULT_CANCELED.
                onActivityResult(102, RESULT_CANCELED, null);
            }
            break;

            case PARAM_MODE_UNINSTALL_PACKAGE:
            {
                checkPackageName(packageName);

                if (SdkUtils.isPackageExisted(this, packageName))
                {
                    final Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
                    // Asks the uninstall screen to return a result, so onActivityResult receives
                    // the user's choice instead of only a plain finish.
                    intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
                    // The data takes the form package:<name>, which is how the uninstall action
                    // identifies its target.
                    intent.setData(Uri.fromParts("package", packageName, null));

                    if (ActivityStarter.startForResult(this, intent, 103))
                    {
                        return;
                    }

                    onActivityResult(103, RESULT_CANCELED, null);
                }
                else
                {
                    // As with the settings mode, a package that is not installed ends the
                    // activity without reporting.
                    finish();
                }
            }
            break;

            default:
            {
                finish();
            }
            break;
        }
    }
}
