/*
 * Immutable holder of what the engine reports about one scanned object, exposed through the
 * ThreatInfo getters. ScanRequest builds a copy of it with the package name filled in when an
 * application scan's event arrives without one.
 */
package norsavia.core;

import com.norsavia.antivirus.ThreatInfo;

/** One scanned object as the engine describes it in an event. */
public final class ScanEventInfo implements ThreatInfo {
    private final String virusName;
    private final String objectName;
    private final String fileFullPath;
    private final String packageName;

    public ScanEventInfo(String virusName, String objectName, String fileFullPath, String packageName) {
        this.virusName = virusName;
        this.objectName = objectName;
        this.fileFullPath = fileFullPath;
        this.packageName = packageName;
    }

    @Override
    public String getVirusName() {
        return virusName;
    }

    @Override
    public String getObjectName() {
        return objectName;
    }

    @Override
    public String getFileFullPath() {
        return fileFullPath;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public boolean isApplication() {
        // An object counts as an application exactly when it carries a package name, which
        // ScanRequest's fill-in supplies for package scans.
        return packageName != null;
    }
}
