package norsavia.internal;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/** What WifiManager tells of the connected network and the ones around it, at one moment. */
public final class WifiSnapshot {
    private final Context context;
    private final WifiManager wifiManager;

    public WifiSnapshot(Context context) {
        this.context = context;
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** Null when the app may not read the scan. */
    public List<ScanResult> getScanResults() {
        try {
            return wifiManager.getScanResults();
        } catch (SecurityException e) {
            return null;
        }
    }

    public WifiInfo getWifiInfo() {
        return wifiManager.getConnectionInfo();
    }

    /** The networks seen besides the connected one; null when the scan can't be read. */
    public List<NetworkEntry> getNetworks(List<ScanResult> scanResults, WifiInfo wifiInfo) {
        if (scanResults == null) {
            return null;
        }
        String connected = wifiInfo == null ? null : wifiInfo.getBSSID();
        List<NetworkEntry> networks = new ArrayList<>();
        for (ScanResult result : scanResults) {
            if (result.BSSID != null && !result.BSSID.equalsIgnoreCase(connected)) {
                networks.add(entry(result.SSID, result.BSSID, result.capabilities, result.level));
            }
        }
        return networks;
    }

    /** The connected network; its security comes from the scan, empty when the scan lacks it. */
    public NetworkEntry getConnectedNetwork(List<ScanResult> scanResults, WifiInfo wifiInfo) {
        String bssid = wifiInfo == null || wifiInfo.getBSSID() == null ? "" : wifiInfo.getBSSID();
        String capabilities = "";
        if (scanResults != null) {
            for (ScanResult result : scanResults) {
                if (bssid.equalsIgnoreCase(result.BSSID) && result.capabilities != null) {
                    capabilities = result.capabilities;
                }
            }
        }
        return entry(wifiInfo == null ? "" : wifiInfo.getSSID(), bssid, capabilities,
                wifiInfo == null ? -127 : wifiInfo.getRssi());
    }

    private static NetworkEntry entry(String ssid, String bssid, String capabilities, int level) {
        NetworkEntry entry = new NetworkEntry();
        entry.ssid = ssid;
        entry.bssid = bssid;
        entry.capabilities = capabilities == null ? "" : capabilities;
        entry.level = level;
        return entry;
    }

    /** The addresses DHCP gave: own, gateway, mask, two DNS servers, DHCP server. */
    public ByteDataSet getPrimaryData() {
        ByteDataSet data = new ByteDataSet();
        DhcpInfo dhcp = wifiManager.getDhcpInfo();
        if (dhcp != null) {
            data.bytes0 = address(dhcp.ipAddress);
            data.bytes1 = address(dhcp.gateway);
            data.bytes2 = address(dhcp.netmask);
            data.bytes3 = address(dhcp.dns1);
            data.bytes4 = address(dhcp.dns2);
            data.bytes5 = address(dhcp.serverAddress);
        }
        return data;
    }

    public ByteDataSet getSecondaryData() {
        return new ByteDataSet();
    }

    private static byte[] address(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public String getLocalMac() {
        WifiInfo info = getWifiInfo();
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "" : mac;
    }

    public StatInfo getStatInfo() {
        return null;
    }

    /** The smallest screen width, which tells a phone from a tablet. */
    public int getDeviceInfo() {
        return context.getResources().getConfiguration().smallestScreenWidthDp;
    }

    /** The connected network is missing from the scan around it. */
    public boolean isAbnormal() {
        List<ScanResult> scan = getScanResults();
        NetworkEntry connected = getConnectedNetwork(scan, getWifiInfo());
        return scan != null && !scan.isEmpty() && !connected.bssid.isEmpty() && connected.capabilities.isEmpty();
    }
}
