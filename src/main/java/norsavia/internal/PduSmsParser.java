package norsavia.internal;

import android.telephony.SmsMessage;

/** Parses the "pdus" of an SMS broadcast; a message in several parts is joined in order. */
public class PduSmsParser extends SmsParser {
    /** The first part, which DataSmsMessage reads the payload from. */
    protected SmsMessage first;

    @Override
    public void parse(Object[] pdus) {
        if (pdus == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Object pdu : pdus) {
            SmsMessage message = pdu instanceof byte[] ? SmsMessage.createFromPdu((byte[]) pdu) : null;
            if (message == null) {
                return;
            }
            if (first == null) {
                first = message;
                address = message.getOriginatingAddress();
            }
            if (message.getMessageBody() != null) {
                text.append(message.getMessageBody());
            }
        }
        if (first != null) {
            body = text.toString();
        }
    }
}
