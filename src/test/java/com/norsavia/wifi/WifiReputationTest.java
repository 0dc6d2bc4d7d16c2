/*
 * Tests the Wi-Fi reputation path under Robolectric. Before each test the SDK is initialised in a
 * new temporary folder and the shadow Wi-Fi manager reports a connection to Cafe. A helper fills
 * the scan results with that network and one other, and check builds a snapshot, wraps it in a
 * request packet and sends it. The tests cover the licence gate, verdicts by security type, how
 * the packet names the connected network, the no-network case, and security details that a later
 * scan fills in and that survive Java serialization.
 */
package com.norsavia.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.norsavia.NorsaVia;
import com.norsavia.license.SdkLicenseViolationException;
import com.norsavia.wifi.impl.PacketSenderImpl;
import com.norsavia.wifi.impl.ReputationRequestPacket;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.List;

import norsavia.internal.WifiSnapshot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

/** The Wi-Fi check stays behind the licence; the packets behind it carry the network to the cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WifiReputationTest {
    /**
     * Upper case with colons; the scan results use the lower-case form, so matching has to ignore
     * case.
     */
    private static final String BSSID = "0A:1B:2C:3D:4E:5F";

    private final Context context = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

    @Before
    public void start() throws IOException {
        // Runs before each test with a new temporary folder as the SDK directory.
        NorsaVia.initSdk(context, Files.createTempDirectory("sdk").toFile(), null);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Cafe");
        shadowOf(info).setBSSID(BSSID);
        shadowOf(info).setNetworkId(1);
        shadowOf(info).setMacAddress("02:00:00:aa:bb:cc");
        shadowOf(wifi).setConnectionInfo(info);
    }

    private void around(String capabilities) {
        // The first entry is the connected network with the given capabilities. The second is
        // another open network with a stronger signal, so the packet must find the connected one
        // by BSSID rather than by signal.
        shadowOf(wifi).setScanResults(List.of(
                ShadowScanResult.newInstance("Cafe", BSSID.toLowerCase(), capabilities, -70, 2412),
                ShadowScanResult.newInstance("Other", "11:22:33:44:55:66", "[ESS]", -40, 2437)));
    }

    private Verdict check() throws IOException {
        // Calls the packet sender directly, skipping the gated public class.
        return new PacketSenderImpl().requestReputation(new ReputationRequestPacket(new WifiSnapshot(context))).getVerdict();
    }

    @Test
    public void wifiCheckIsBehindTheLicenceAndTheCloudJudgesTheNetworksSecurity() throws IOException {
        // The public class is gated, while the sender used by check is not.
        assertThrows(SdkLicenseViolationException.class, () -> new WifiReputation(context));

        // WPA2 is judged safe, while an open network and a WEP network are both unsafe.
        around("[WPA2-PSK-CCMP][ESS]");
        assertEquals(Verdict.Safe, check());
        around("[ESS]");
        assertEquals(Verdict.Unsafe, check());
        around("[WEP][ESS]");
        assertEquals(Verdict.Unsafe, check());
    }

    @Test
    public void thePacketDescribesTheConnectedNetworkFirst() {
        around("[WPA2-PSK-CCMP][ESS]");
        ReputationRequestPacket packet = new ReputationRequestPacket(new WifiSnapshot(context));

        assertEquals("Cafe", packet.getSsid());
        // The BSSID is stored in lower case without colons, yet hasSameBssid still accepts the
        // colon form.
        assertEquals("0a1b2c3d4e5f", packet.getBssid());
        assertTrue(packet.hasSameBssid(BSSID));
        // The connected network's scan entry supplied capabilities, so they are not empty.
        assertFalse(packet.checkWifiCapabilitiesEmpty());
    }

    @Test
    public void aPhoneOnNoNetworkIsNotAbnormal() {
        around("[WPA2-PSK-CCMP][ESS]");
        // A blank WifiInfo stands for no connection, and that must not be flagged as abnormal.
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance());
        assertFalse(new WifiSnapshot(context).isAbnormal());
    }

    @Test
    public void securityMissingFromTheScanIsUnknownUntilALaterScanHasIt() throws Exception {
        // With no scan results the packet has no capabilities for the connected network, so the
        // verdict is Unknown.
        shadowOf(wifi).setScanResults(List.of());
        ReputationRequestPacket packet = new ReputationRequestPacket(new WifiSnapshot(context));
        assertTrue(packet.checkWifiCapabilitiesEmpty());
        assertEquals(Verdict.Unknown, new PacketSenderImpl().requestReputation(packet).getVerdict());

        around("[RSN-SAE][ESS]");
        // A later scan that includes the network fills in its capabilities, returns true and
        // counts one update try.
        assertTrue(packet.updateScanResultBasedWifiInfo(wifi.getScanResults()));
        assertEquals(1, packet.getUpdateTriesCount());

        // Round trip through Java serialization. The verdict uses the filled-in capabilities,
        // while the try count reads 0 afterwards because that counter is not carried over.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(packet);
        }
        ReputationRequestPacket stored;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            stored = (ReputationRequestPacket) in.readObject();
        }
        assertEquals(Verdict.Safe, new PacketSenderImpl().requestReputation(stored).getVerdict());
        assertEquals(0, stored.getUpdateTriesCount());
    }
}
