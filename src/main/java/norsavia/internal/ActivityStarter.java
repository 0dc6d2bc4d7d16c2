package norsavia.internal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

/** Starts a screen for a result, telling whether the launch went through. */
public final class ActivityStarter {
    private ActivityStarter() {
    }

    /** False when no screen answers the intent or the caller may not start it. */
    public static boolean startForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
