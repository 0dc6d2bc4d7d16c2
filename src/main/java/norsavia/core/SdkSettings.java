/*
 * Holds the SDK's settings in memory and converts them to and from a Properties stream. load
 * replaces every field from the stream, save(OutputStream) writes them back, and save() passes
 * this object to the storage's write. Null strings are left out on write and read back as null,
 * and data travels Base64-encoded without line wraps.
 */
package norsavia.core;

import android.util.Base64;

import com.norsavia.shared.iface.ServiceState;
import com.norsavia.shared.iface.ServiceStateStorage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/** The SDK's own settings, kept in the caller's ServiceStateStorage as properties. */
public final class SdkSettings implements ServiceState {
    // The packages data format that WlipsAppInfo writes now.
    private static final int CURRENT_DATA_VERSION = 2;

    private final ServiceStateStorage storage;
    private String installId;
    private String basesUrl;
    private long expiryTime;
    private int version;
    private byte[] data;
    /**
     * Starts true and, on load, defaults to true when its key is absent, unlike protectionEnabled,
     * which defaults to false.
     */
    private boolean cloudReportingEnabled = true;
    /**
     * Volatile so that a write through setProtectionEnabled, which takes no lock, is seen by other
     * threads.
     */
    public volatile boolean protectionEnabled;
    public String customBasesPath;
    public String basesPath;

    /**
     * Package-private, so only code in norsavia.core can create settings.
     */
    SdkSettings(ServiceStateStorage storage) {
        this.storage = storage;
    }

    public String getInstallId() {
        return installId;
    }

    public void setInstallId(String installId) {
        this.installId = installId;
    }

    public String getBasesUrl() {
        return basesUrl;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void setProtectionEnabled(boolean enabled) {
        protectionEnabled = enabled;
    }

    public boolean isCloudReportingEnabled() {
        return cloudReportingEnabled;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Stamps the current format, 2; load gives 0 when the stored settings carry no version.
     */
    public void updateVersion() {
        version = CURRENT_DATA_VERSION;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * Holds this object's lock while the storage writes, the same lock that load and
     * save(OutputStream) take.
     */
    public synchronized void save() {
        storage.write(this);
    }

    @Override
    public synchronized void load(InputStream stream) throws IOException {
        Properties p = new Properties();
        p.load(stream);
        installId = p.getProperty("installId");
        basesUrl = p.getProperty("basesUrl");
        basesPath = p.getProperty("basesPath");
        customBasesPath = p.getProperty("customBasesPath");
        // A malformed number throws NumberFormatException out of load after the string fields
        // above were already replaced.
        expiryTime = Long.parseLong(p.getProperty("expiryTime", "0"));
        version = Integer.parseInt(p.getProperty("version", "0"));
        protectionEnabled = Boolean.parseBoolean(p.getProperty("protectionEnabled", "false"));
        cloudReportingEnabled = Boolean.parseBoolean(p.getProperty("cloudReportingEnabled", "true"));
        String encoded = p.getProperty("data");
        // Absent data stays null; Base64.decode throws IllegalArgumentException on malformed
        // input.
        data = encoded == null ? null : Base64.decode(encoded, Base64.NO_WRAP);
    }

    @Override
    public synchronized void save(OutputStream stream) throws IOException {
        Properties p = new Properties();
        // put skips null strings, so a null field is absent from the stream and load reads it back
        // as null.
        put(p, "installId", installId);
        put(p, "basesUrl", basesUrl);
        put(p, "basesPath", basesPath);
        put(p, "customBasesPath", customBasesPath);
        p.setProperty("expiryTime", Long.toString(expiryTime));
        p.setProperty("version", Integer.toString(version));
        p.setProperty("protectionEnabled", Boolean.toString(protectionEnabled));
        p.setProperty("cloudReportingEnabled", Boolean.toString(cloudReportingEnabled));
        if (data != null) {
            p.setProperty("data", Base64.encodeToString(data, Base64.NO_WRAP));
        }
        p.store(stream, null);
    }

    private static void put(Properties p, String key, String value) {
        if (value != null) {
            p.setProperty(key, value);
        }
    }
}
