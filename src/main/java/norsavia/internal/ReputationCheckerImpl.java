/*
 * Each check takes a fresh WifiSnapshot from the app context, refuses when no network is
 * connected, and sends a request packet built from that snapshot through a PacketSenderImpl,
 * returning the cloud's answer.
 */
package norsavia.internal;

import android.net.wifi.WifiInfo;

import com.norsavia.license.LicenseChecker;
import com.norsavia.license.SdkLicenseViolationException;
import com.norsavia.wifi.WifiCheckResult;
import com.norsavia.wifi.impl.PacketSenderImpl;
import com.norsavia.wifi.impl.ReputationRequestPacket;

import java.io.IOException;

import norsavia.core.AppContextHolder;

/** Sends a snapshot of the connected Wi-Fi network to the reputation cloud, behind the licence. */
public final class ReputationCheckerImpl implements ReputationChecker {
    private final long snapshotNativeHandle;
    private final long locatorNativeHandle;
    private final PacketSender sender = new PacketSenderImpl();

    public ReputationCheckerImpl(long snapshotNativeHandle, long locatorNativeHandle) throws SdkLicenseViolationException {
        // The licence check runs before any field is set, so a violation throws
        // SdkLicenseViolationException and no checker is made.
        LicenseChecker.checkLicense();
        this.snapshotNativeHandle = snapshotNativeHandle;
        this.locatorNativeHandle = locatorNativeHandle;
    }

    @Override
    public WifiCheckResult checkReputation() throws IOException {
        WifiSnapshot snapshot = new WifiSnapshot(AppContextHolder.getContext());
        WifiInfo info = snapshot.getWifiInfo();
        // No BSSID or a network id of -1 means no association, reported as the same IOException a
        // failed send would raise.
        if (info == null || info.getBSSID() == null || info.getNetworkId() == -1) {
            throw new IOException("Wi-Fi is not connected");
        }
        return sender.requestReputation(new ReputationRequestPacket(snapshot));
    }
}
