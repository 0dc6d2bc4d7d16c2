package norsavia.internal;

import android.content.Context;

/** The app context the URL checker works in; one per process. */
public final class UrlCheckerProvider {
    private static volatile UrlCheckerProvider instance;

    public final Context context;

    private UrlCheckerProvider(Context context) {
        this.context = context;
    }

    public static synchronized UrlCheckerProvider getInstance(Context context) {
        if (instance == null) {
            instance = new UrlCheckerProvider(context.getApplicationContext());
        }
        return instance;
    }
}
