package norsavia.core;

import android.content.Context;

import com.norsavia.antivirus.ThreatType;

/**
 * The callback a scan task carries to the engine: events go on to the scanner, with the package
 * name of an application scan put into each event.
 */
public final class ScanRequest implements ScanCallback {
    public final Context context;
    public final ScanCallback target;
    public final String packageName;
    public final int mode;

    public ScanRequest(Context context, ScanCallback target, int mode) {
        this(context, target, null, mode);
    }

    public ScanRequest(Context context, ScanCallback target, String packageName, int mode) {
        this.context = context;
        this.target = target;
        this.packageName = packageName;
        this.mode = mode;
    }

    @Override
    public ScanEventResult handleScanEvent(int type, int result, ScanEventInfo eventInfo, ThreatType threatType) {
        if (packageName != null && eventInfo != null && eventInfo.getPackageName() == null) {
            eventInfo = new ScanEventInfo(eventInfo.getVirusName(), eventInfo.getObjectName(),
                    eventInfo.getFileFullPath(), packageName);
        }
        return target.handleScanEvent(type, result, eventInfo, threatType);
    }
}
