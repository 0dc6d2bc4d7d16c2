package norsavia.core;

import com.norsavia.discovery.Discovery;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the native discovery client and its discovery server. The server puts the device
 * in one of 16 segments by the device id it is sent and answers "segment=N"; the client asks at
 * start and again every refresh timeout (seconds, when positive) and hands each answer to the
 * Discovery's listener.
 */
public final class DiscoveryCloud {
    private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "discovery");
        thread.setDaemon(true);
        return thread;
    });

    private DiscoveryCloud() {
    }

    /** discoveryData: the server's address, the refresh timeout, the settings; deviceData: ServiceLocator.init's strings. */
    public static void connect(Object[] discoveryData, String[] deviceData) {
        String deviceId = deviceData.length > 4 && deviceData[4] != null ? deviceData[4] : "";
        String segment = "segment=" + Math.floorMod(deviceId.hashCode(), 16);
        Runnable answer = () -> {
            Discovery discovery = DiscoveryHolder.getInstance().discovery;
            if (discovery instanceof DiscoveryHolder.DiscoveryImpl) {
                ((DiscoveryHolder.DiscoveryImpl) discovery).onSegmentChanged(segment);
            }
        };
        int refreshSeconds = discoveryData[1] instanceof Integer ? (Integer) discoveryData[1] : -1;
        if (refreshSeconds > 0) {
            timer.scheduleWithFixedDelay(answer, 0, refreshSeconds, TimeUnit.SECONDS);
        } else {
            timer.execute(answer);
        }
    }
}
