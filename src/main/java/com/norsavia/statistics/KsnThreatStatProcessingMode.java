package com.norsavia.statistics;

/** Tells the cloud statistics which kind of scan found a threat; the id is what the engine reads. */
public enum KsnThreatStatProcessingMode {
    ScannerScanFile(1), ScannerScanFolder(2), ScannerScanApp(3), ScannerScanMemory(4),
    OnAccess(5), OnExecute(6), OnDownload(7), RootDetector(8);

    private final int id;

    KsnThreatStatProcessingMode(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
