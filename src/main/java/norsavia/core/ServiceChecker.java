/*
 * Checks whether a service class appears in the activity manager's list of running services,
 * matching on the fully qualified class name alone.
 */
package norsavia.core;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class ServiceChecker {
    private ServiceChecker() {
    }

    public static boolean isRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for the whole list with no cap; a null list is treated as an
        // empty one.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (serviceClass.getName().equals(info.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
