package norsavia.internal;

import android.content.Context;

import com.norsavia.fingerprint.CellIdentity;

/**
 * The monitor used where the cell cannot be read: always available, without a cell.
 */
public final class FallbackFingerprintMonitor extends BaseFingerprintMonitor {
    public FallbackFingerprintMonitor(Context context) {
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public CellIdentity getCellIdentity() {
        return null;
    }
}
