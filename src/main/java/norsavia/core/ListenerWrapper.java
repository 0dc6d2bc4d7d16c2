package norsavia.core;

import com.norsavia.antivirus.ScannerEventListener;
import com.norsavia.antivirus.ThreatInfo;
import com.norsavia.antivirus.ThreatType;

/**
 * Passes events of an application scan on and notes what the scan of its parts needs: whether it
 * failed (result event with an error), was cancelled (the listener answered 1) and which paths it saw.
 */
public final class ListenerWrapper implements ScannerEventListener {
    // Event codes as ScannerImpl maps them for listeners.
    private static final int EVENT_OBJECT_BEGIN = 0;
    private static final int EVENT_ERROR = 3;

    private final ScannerEventListener listener;
    private final java.util.Set<String> paths = new java.util.HashSet<>();
    public volatile boolean failed;
    public volatile boolean cancelled;

    public ListenerWrapper(ScannerEventListener listener) {
        this.listener = listener;
    }

    @Override
    public int onScanEvent(int eventType, int result, ThreatInfo threatInfo, ThreatType threatType) {
        if (threatInfo != null && threatInfo.getFileFullPath() != null && eventType == EVENT_OBJECT_BEGIN) {
            paths.add(threatInfo.getFileFullPath());
        }
        if (eventType == EVENT_ERROR) {
            failed = true;
        }
        int answer = listener.onScanEvent(eventType, result, threatInfo, threatType);
        if (answer == 1) {
            cancelled = true;
        }
        return answer;
    }

    public boolean matchesPath(String path) {
        // A package location scanned as a folder has already covered what lies inside it.
        if (path == null) {
            return false;
        }
        for (String seen : paths) {
            if (seen.startsWith(path + "/")) {
                return true;
            }
        }
        return false;
    }
}
