package norsavia.core;

import com.norsavia.updater.impl.ComponentType;

import com.norsavia.antivirus.impl.BasesStorage;
import com.norsavia.impl.NorsaViaImpl;
import com.norsavia.license.LicenseChecker;
import com.norsavia.license.SdkLicenseViolationException;
import com.norsavia.updater.HttpTransport;
import com.norsavia.updater.UpdateEventListener;
import com.norsavia.updater.UpdateTransport;
import com.norsavia.updater.impl.UpdateComponents;
import com.norsavia.updater.impl.UpdateEventsDispatcher;
import com.norsavia.updater.impl.UpdateType;

import java.io.File;
import java.io.IOException;

/** Tells whether the unpacked bases under a root are whole. */
public final class ProtectionChecker {
    public final ConfigBundle configs;
    public final Validator validator = new Validator();

    public ProtectionChecker(ConfigBundle configs) {
        this.configs = configs;
    }

    /** Updates the bases, behind the licence; the url falls back to the source's, then the configuration's. */
    public void startUpdate(String url, UpdateType type, int mode, int timeoutSeconds, UpdateComponents components,
                            UpdateSource source, String transportPath, boolean notify, UpdateEventListener listener)
            throws SdkLicenseViolationException {
        LicenseChecker.checkLicense();
        UpdateTransport transport = configs instanceof TransportConfigBundle
                ? ((TransportConfigBundle) configs).transport : new HttpTransport();
        // The default source names no address: the update server is the configuration's update_url.
        runUpdate(url != null ? url : source.url != null ? source.url : SdkCoreConfig.getInstance().properties.getString("update_url", null),
                transport, listener);
    }

    /**
     * Runs the update from url into the bases folder, loads the new bases into the engine and
     * tells the listener the end (4) with the updater's code, or 2 when there is no source.
     */
    public int runUpdate(String url, UpdateTransport transport, UpdateEventListener listener) {
        int result = 2;
        if (url != null) {
            File bases = NorsaViaImpl.getInstance().getComponentFolder(ComponentType.Bases);
            result = NativeUpdater.update(url, bases, transport, new UpdateEventsDispatcher(null, listener));
            try {
                if (result == 0 && BasesStorage.create(new UdsFactory(), bases.getAbsolutePath(), new UdsConfig("engine"), 0, false) != null) {
                    result = 2;
                }
            } catch (IOException e) {
                result = 2;
            }
        }
        listener.onUpdateEvent(4, result);
        return result;
    }

    public static final class Validator {
        // Whole means the bases folder holds at least one signature record file.
        public boolean check(String rootPath) {
            File bases = ComponentPathResolver.getInstance().resolvePath(rootPath, ComponentType.Bases);
            File[] files = bases.listFiles();
            if (files == null) {
                return false;
            }
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(UdsEngine.RECORD_SUFFIX)) {
                    return true;
                }
            }
            return false;
        }
    }
}
