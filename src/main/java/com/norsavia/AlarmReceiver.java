/*
 * A broadcast receiver that starts SdkService each time its alarm broadcast arrives, with a helper
 * that cancels that alarm.
 */
package com.norsavia;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Wakes the protection service on its alarm. */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SdkService.start(context);
    }

    public static void stopAlarms(Context context) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE returns the existing PendingIntent or null, so stopping never creates
        // one. The lookup matches only a PendingIntent made with request code 0 and an equal
        // intent.
        PendingIntent intent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (manager != null && intent != null) {
            manager.cancel(intent);
            // Cancelling the PendingIntent as well invalidates it, so a later FLAG_NO_CREATE
            // lookup finds nothing.
            intent.cancel();
        }
    }
}
