/*
 * Registers one receiver on the application context for package added, replaced and removed
 * broadcasts. It hands each event to every listener in a static list. register is synchronized and
 * does nothing after the first registration, and listeners can be added or removed from any thread
 * at any time.
 */
package com.norsavia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands package added, replaced and removed broadcasts to the SDK's app monitors. */
public class AppInstallationReceiver extends BroadcastReceiver {
    /** Told the package name and the broadcast's action. */
    public interface Listener {
        void onPackageEvent(String packageName, String action);
    }

    /**
     * CopyOnWriteArrayList lets onReceive iterate while listeners are added or removed without a
     * ConcurrentModificationException. Each loop sees the list as it stood when the loop began.
     */
    private static final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private static volatile AppInstallationReceiver registered;

    public static synchronized void register(Context context) {
        // Later calls return here, so the receiver is never registered twice.
        if (registered != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI in their data, so the filter matches them only
        // when this scheme is declared.
        filter.addDataScheme("package");
        registered = new AppInstallationReceiver();
        // Registering on the application context ties the receiver to the process instead of to
        // the caller's context.
        context.getApplicationContext().registerReceiver(registered, filter);
    }

    public static void addListener(Listener listener) {
        listeners.add(listener);
    }

    public static void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() == null) {
            return;
        }
        // For a "package:com.example.app" URI, the scheme-specific part is "com.example.app".
        String packageName = intent.getData().getSchemeSpecificPart();
        for (Listener listener : listeners) {
            listener.onPackageEvent(packageName, intent.getAction());
        }
    }
}
