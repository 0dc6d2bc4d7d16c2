package norsavia.core;

/** Counts the scans the SDK ran, for its statistics. */
public class ScanListener {
    private int scans;

    public synchronized void onScanFinished() {
        scans++;
    }

    public synchronized int getScans() {
        return scans;
    }
}
