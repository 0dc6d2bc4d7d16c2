package norsavia.internal;

import android.content.Intent;
import android.os.Bundle;

/** A data SMS read from its broadcast: sender, text if any and the binary payload. */
public final class DataSmsMessage extends PduSmsParser {
    public byte[] data;

    public DataSmsMessage(Intent intent) {
        Bundle extras = intent.getExtras();
        parse(extras == null ? null : (Object[]) extras.get("pdus"));
        if (first != null) {
            data = first.getUserData();
        }
    }

    @Override
    public boolean isValid() {
        return address != null && data != null;
    }
}
