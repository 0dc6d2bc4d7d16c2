package norsavia.internal;

import android.content.Context;

/**
 * The listener SMSReceiver always registers first. No Java code of the SDK takes an SMS further
 * (no filter or storage is handed one), so it only receives them.
 */
public final class DefaultSmsListener implements SmsListener {
    @Override
    public void onSmsReceived(Context context, String address, String body) {
    }

    @Override
    public void onDataSmsReceived(Context context, String address, String body, byte[] data) {
    }
}
