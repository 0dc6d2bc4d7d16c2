/*
 * Turns the engine's numeric scan event codes into calls on the suspicious listener, tagging each
 * call with the kind of detection.
 */
package norsavia.core;

import android.content.Context;
import android.content.pm.Signature;

import com.norsavia.antivirus.ScannerSuspiciousEventListener;
import com.norsavia.antivirus.SuspiciousThreatType;

/**
 * Passes the engine's suspicious-object events (codes 12 to 15) to the suspicious listener;
 * the listener never sees other codes.
 */
public final class SuspiciousEventHandler {
    private final Context context;
    private final ScannerSuspiciousEventListener listener;
    private final Signature[] signatures;

    public SuspiciousEventHandler(Context context, ScannerSuspiciousEventListener listener, Signature[] signatures) {
        this.context = context;
        this.listener = listener;
        this.signatures = signatures;
    }

    public void handleEvent(ScanEventInfo eventInfo, Object extra, int type, int result) {
        // Codes 12 and 13 are reported as heuristic finds and codes 14 and 15 as cloud finds; the
        // event info reaches the listener unchanged.
        switch (type) {
            case 12:
            case 13:
                listener.onSuspiciousEvent(eventInfo, SuspiciousThreatType.Heuristic);
                break;
            case 14:
            case 15:
                listener.onSuspiciousEvent(eventInfo, SuspiciousThreatType.Cloud);
                break;
            // Any other code returns without a call, so the listener needs no filtering of its
            // own.
            default:
                break;
        }
    }
}
