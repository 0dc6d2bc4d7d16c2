package norsavia.core;

import android.content.Context;
import android.os.Build;

import com.norsavia.SdkService;

/** Starts SdkService as a foreground service where a background start is refused. */
public final class ForegroundStartTask implements Runnable {
    private final Context context;

    public ForegroundStartTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(SdkService.getIntent(context));
        }
    }
}
