package norsavia.internal;

/** One Wi-Fi network as the packets describe it. */
public final class NetworkEntry {
    public String ssid;
    public String bssid;
    public String capabilities;
    public int level;
}
