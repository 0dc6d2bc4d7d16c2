package norsavia.core;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the SDK's native core library (libapp_services): the service locator's handles,
 * the logger pointer, the engine start, the network state sink, the heuristic target flag and
 * KSN's per-client switches. It keeps the state the Java side hands it and answers from it.
 */
public final class NativeCore {
    private static final AtomicLong handles = new AtomicLong(0x1000);
    private static final Set<Long> live = ConcurrentHashMap.newKeySet();
    private static final Map<Long, Object[]> configs = new ConcurrentHashMap<>();
    private static final Map<Long, Long> configTimes = new ConcurrentHashMap<>();
    private static final Map<Long, Integer> networkStates = new ConcurrentHashMap<>();
    private static final Map<Long, Boolean> heurTargeted = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> ksnSwitches = new ConcurrentHashMap<>();
    private static final Map<Long, int[]> osInfo = new ConcurrentHashMap<>();

    private static final Map<Long, java.util.List<String>> featureEvents = new ConcurrentHashMap<>();
    private static final Map<Long, java.util.List<String>> featureSent = new ConcurrentHashMap<>();

    private NativeCore() {
    }

    /** Brings the engine up and calls back as the native side does once it runs. */
    public static int startEngine(com.norsavia.remoting.EngineStarter starter, String type, long taskId) {
        UdsEngine.getInstance();
        com.norsavia.remoting.EngineStarter.signalStarted(starter);
        return 0;
    }

    public static void initFeatureUsage(long handle, long cloudId) {
        featureEvents.put(handle, new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    public static void addFeatureEvent(long handle, int event, String info) {
        featureEvents.computeIfAbsent(handle, h -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(event + "=" + info);
    }

    /** Sends the gathered events: they move to the sent list, which the KSN side would receive. */
    public static void sendFeatureUsage(long handle) {
        java.util.List<String> events = featureEvents.remove(handle);
        if (events != null) {
            featureSent.computeIfAbsent(handle, h -> new java.util.concurrent.CopyOnWriteArrayList<>()).addAll(events);
        }
    }

    public static java.util.List<String> getSentFeatureUsage(long handle) {
        java.util.List<String> sent = featureSent.get(handle);
        return sent == null ? java.util.Collections.emptyList() : sent;
    }

    public static long initBase() {
        long handle = handles.incrementAndGet();
        live.add(handle);
        return handle;
    }

    public static void release(long handle) {
        live.remove(handle);
        configs.remove(handle);
    }

    /** The configuration arrays of ServiceLocator.init; slot 1's first long is the handle. */
    public static boolean init(Object[] args) {
        if (args == null || args.length < 3 || !(args[1] instanceof long[]) || ((long[]) args[1]).length == 0) {
            return false;
        }
        long handle = ((long[]) args[1])[0];
        if (!live.contains(handle)) {
            return false;
        }
        configs.put(handle, args);
        configTimes.put(handle, System.currentTimeMillis());
        // Slot 4 holds the discovery server's data when discovery is on.
        if (args.length > 4 && args[4] instanceof Object[] && args[2] instanceof String[]) {
            DiscoveryCloud.connect((Object[]) args[4], (String[]) args[2]);
        }
        return true;
    }

    public static long getConfigTime(long handle) {
        Long time = configTimes.get(handle);
        return time == null ? 0L : time;
    }

    public static Object[] getConfig(long handle) {
        return configs.get(handle);
    }

    // The persistent storage is reset when this handle was never configured before.
    public static boolean persistentStorageHasBeenReset(long handle) {
        return !configs.containsKey(handle);
    }

    public static long loggerPointer(long handle) {
        return live.contains(handle) ? handle << 4 : 0;
    }

    public static void notifyNetworkState(long handle, int state) {
        networkStates.put(handle, state);
    }

    public static int getNetworkState(long handle) {
        Integer state = networkStates.get(handle);
        return state == null ? -1 : state;
    }

    public static void setHeurTargeted(boolean targeted, long handle) {
        heurTargeted.put(handle, targeted);
    }

    public static boolean isHeurTargeted(long handle) {
        return Boolean.TRUE.equals(heurTargeted.get(handle));
    }

    public static void setOsInfo(long handle, int major, int minor, int build) {
        osInfo.put(handle, new int[]{major, minor, build});
    }

    public static int[] getOsInfo(long handle) {
        return osInfo.get(handle);
    }

    /** Sets a KSN switch ("service:3", "statistic:5", "unknown"); false for an unknown client. */
    public static boolean setKsnSwitch(long handle, String key, boolean enable) {
        if (!live.contains(handle)) {
            return false;
        }
        ksnSwitches.put(handle + "/" + key, enable);
        return true;
    }

    // Switches not set are on, as the cloud requests start enabled.
    public static boolean isKsnSwitchOn(long handle, String key) {
        Boolean value = ksnSwitches.get(handle + "/" + key);
        return value == null || value;
    }
}
