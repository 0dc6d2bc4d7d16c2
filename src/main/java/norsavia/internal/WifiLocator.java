package norsavia.internal;

import android.content.Context;

import com.evvania.ksn.locator.ServiceLocator;

/** The Wi-Fi reputation's context and the native service it talks through; one per process. */
public final class WifiLocator {
    private static volatile WifiLocator instance;

    public final Context context;
    public final long nativeHandle;

    private WifiLocator(Context context, long nativeHandle) {
        this.context = context;
        this.nativeHandle = nativeHandle;
    }

    public static synchronized WifiLocator getInstance(Context context) {
        if (instance == null) {
            instance = new WifiLocator(context.getApplicationContext(), ServiceLocator.getInstance().nativeHandle);
        }
        return instance;
    }
}
