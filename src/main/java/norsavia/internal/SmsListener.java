package norsavia.internal;

import android.content.Context;

/** Hears the text and data SMS that SMSReceiver parsed as valid. */
public interface SmsListener {
    void onSmsReceived(Context context, String address, String body);

    void onDataSmsReceived(Context context, String address, String body, byte[] data);
}
