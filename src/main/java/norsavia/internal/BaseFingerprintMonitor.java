package norsavia.internal;

import com.norsavia.fingerprint.CellIdentity;
import com.norsavia.fingerprint.FingerprintMonitor;

/**
 * A way of reading the device's fingerprint; FingerprintMonitor keeps the first that is available.
 */
public abstract class BaseFingerprintMonitor extends FingerprintMonitor {
    public abstract boolean isAvailable();

    /** The serving cell, or null when this monitor cannot read it. */
    public abstract CellIdentity getCellIdentity();
}
