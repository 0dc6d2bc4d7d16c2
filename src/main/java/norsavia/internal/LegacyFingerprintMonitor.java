package norsavia.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.norsavia.fingerprint.CellIdentity;

/**
 * Reads the serving cell through TelephonyManager's cell location, which Android closes after
 * API 31; available with telephony and the location permission.
 */
public final class LegacyFingerprintMonitor extends BaseFingerprintMonitor {
    private final Context context;
    private final TelephonyManager telephony;

    public LegacyFingerprintMonitor(Context context) {
        this.context = context;
        this.telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    public boolean isAvailable() {
        return telephony != null && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public CellIdentity getCellIdentity() {
        return CellIdentity.fromTelephonyManager(telephony);
    }
}
