package com.norsavia;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dorrarex.components.utils.annotations.NotObfuscated;

import norsavia.core.ForegroundRequest;
import norsavia.core.ForegroundStartTask;
import norsavia.core.BaseSdk;

@NotObfuscated
public class SdkService extends Service {

    /**
     * Requests to start the SdkService
     * @param context Interface to global information about an application environment.
     */
    public static void start(Context context) {
        // Cleared before starting so that a later onDestroy reschedules the job again.
        stopRequested = false;
        try {
            context.startService(createIntent(context));
        } catch (IllegalStateException e) {
            ForegroundRequest request = BaseSdk.getInstance().foregroundRequest;
            if (request != null && request.isEnabled()) {
                Thread startNotificationService = new Thread(new ForegroundStartTask(context));
                startNotificationService.start();
            }
        }
    }

    /**
     * Stops the SdkService
     * @param context Interface to global information about an application environment.
     */
    public static void stop(Context context) {
        context.stopService(createIntent(context));
        // onDestroy reads this flag to tell a requested stop from any other destruction.
        stopRequested = true;
    }

    private static Intent createIntent(Context context) {
        return new Intent(context, SdkService.class);
    }

    public static Intent getIntent(Context context) {
        return createIntent(context);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (stopRequested) {
            // If someone called stop to stop this service, don't schedule a new job
            return;
        }

        // Any destruction not caused by stop schedules a job through JobSchedulerService.
        JobSchedulerService.scheduleJob(SdkBase.getContext(), 2000L, 7000L, 9);
    }

    private static volatile boolean stopRequested = false;
}
