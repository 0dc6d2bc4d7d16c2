/*
 * Receives text and data SMS broadcasts and turns each valid message into calls on its listeners.
 * The two static factories build intent filters to register the receiver with, at the highest
 * priority value. onReceive picks a parser by action: data SMS goes through DataSmsMessage, and
 * text SMS through PduSmsParser on the "pdus" extra. Listeners are called only when the parser
 * reports the message valid. The listener list belongs to each instance, and in this code holds
 * only the DefaultSmsListener added by the constructor.
 */
package com.norsavia.shared.cellmon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import norsavia.internal.DataSmsMessage;
import norsavia.internal.DefaultSmsListener;
import norsavia.internal.MessageCreator;
import norsavia.internal.PduSmsParser;
import norsavia.internal.SmsListener;
import norsavia.internal.SmsParser;

public class SMSReceiver extends BroadcastReceiver
{
    /**
     * Each listener is called in order for every valid message.
     */
    private final List<SmsListener> listeners = new ArrayList<>();

    @NonNull
    public static IntentFilter createSmsFilter()
    {
        final IntentFilter smsFilter = new IntentFilter();
        smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        smsFilter.addAction("android.provider.Telephony.GSM_SMS_RECEIVED");
        smsFilter.setPriority(Integer.MAX_VALUE);
        return smsFilter;
    }

    @NonNull
    public static IntentFilter createDataSmsFilter(int port)
    {
        final IntentFilter dataSmsFilter = new IntentFilter("android.intent.action.DATA_SMS_RECEIVED");
        dataSmsFilter.addDataScheme("sms");
        // A positive port limits the filter to data SMS sent to that port, so 16001 becomes the
        // string "16001". Zero or a negative value passes a null port, which matches data SMS on
        // any port.
        dataSmsFilter.addDataAuthority("localhost", port > 0 ? String.valueOf(port) : null);
        dataSmsFilter.setPriority(Integer.MAX_VALUE);
        return dataSmsFilter;
    }

    public SMSReceiver()
    {
        new MessageCreator();
        listeners.add(new DefaultSmsListener());
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        final String action = intent.getAction();

        // Other actions delivered to the receiver fall through and are ignored.
        if ("android.provider.Telephony.SMS_RECEIVED".equals(action) ||
            "android.intent.action.DATA_SMS_RECEIVED".equals(action) ||
            "android.provider.Telephony.GSM_SMS_RECEIVED".equals(action))
        {
            if ("android.intent.action.DATA_SMS_RECEIVED".equals(action))
            {
                final DataSmsMessage dataProcessor = new DataSmsMessage(intent);

                // Invalid data messages are dropped without any listener being called.
                if (dataProcessor.isValid())
                {
                    for (SmsListener listener : listeners)
                    {
                        listener.onDataSmsReceived(context, dataProcessor.address, dataProcessor.body, dataProcessor.data);
                    }
                }
            }
            else
            {
                final BaseBundle bundle = intent.getExtras();
                // A text SMS broadcast without extras is ignored.
                if (bundle != null)
                {
                    final Object[] pdus = (Object[]) bundle.get("pdus");
                    final SmsParser smsProcessor = new PduSmsParser();
                    smsProcessor.parse(pdus);

                    if (smsProcessor.isValid())
                    {
                        for (SmsListener listener : listeners)
                        {
                            listener.onSmsReceived(context, smsProcessor.address, smsProcessor.body);
                        }
                    }
                }
            }
        }
    }
}
