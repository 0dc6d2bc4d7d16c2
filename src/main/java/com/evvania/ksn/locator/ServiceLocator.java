/*
 * Keeps one process-wide instance that owns a native handle, plus stateless static helpers that
 * turn package info, config-store settings and semicolon-separated component lists into values for
 * the native layer. initialize() builds the instance once under the class lock, and getInstance()
 * must come after it because it throws instead of creating one. The constructor takes the handle
 * from NativeCore.initBase() and rejects zero, and finalize() passes that same handle to
 * NativeCore.release() when the object is collected.
 */
package com.evvania.ksn.locator;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.dorrarex.components.utils.AndroidManifestImpl;
import com.norsavia.SdkSetupConfig;
import com.norsavia.updater.AvComponents;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import norsavia.core.NativeCore;
import norsavia.core.PackageInfoLoader;
import norsavia.core.PackageRequest;
import norsavia.core.SdkConfigStore;

public final class ServiceLocator {
    /**
     * Volatile so that getInstance(), which reads it without locking, sees the instance published
     * by the synchronized initialize().
     */
    public static volatile ServiceLocator instance;
    public final long nativeHandle;

    public static native boolean init(Object[] args);

    private static native long initBase();

    public static native boolean persistentStorageHasBeenReset(long handle);

    private static native void release(long handle);

    public static String getAppVersionName(Context context) {
        new PackageInfoLoader<>();
        // Looks up this app's own package with flag 0, and returns null rather than throwing when
        // no package info comes back.
        PackageInfo packageInfo = (PackageInfo) PackageInfoLoader.load(context, new PackageRequest(context.getPackageName(), 0));
        return packageInfo != null ? packageInfo.versionName : null;
    }

    // Packs the enabled statistic and feature settings into a bit mask.
    public static int getFeatureFlags(SdkConfigStore sdkConfigStore) {
        // Bits are 1 for oas statistics, 2 for the primary option, 4 for the secondary option, 8
        // for ods statistics, 16 for rms, 32 for suspicious oas statistics and 64 for cloud ML,
        // and a missing key counts as false. For example, turning on only oas, cloud ML and rms
        // gives 1 | 64 | 16 = 81.
        int flags = 0;
        if (sdkConfigStore.settings.getBoolean("oas_statistic_enabled", false)) {
            flags = 1;
        }
        if (sdkConfigStore.settings.getBoolean("ods_statistic_enabled", false)) {
            flags |= 8;
        }
        if (sdkConfigStore.settings.getBoolean("oas_statistic_for_suspicious_enabled", false)) {
            flags |= 32;
        }
        if (sdkConfigStore.settings.getBoolean("cloud_ml_feature_enabled", false)) {
            flags |= 64;
        }
        if (sdkConfigStore.isPrimaryOptionEnabled()) {
            flags |= 2;
        }
        if (sdkConfigStore.isSecondaryOptionEnabled()) {
            flags |= 4;
        }
        return sdkConfigStore.settings.getBoolean("rms_enabled", false) ? flags | 16 : flags;
    }

    private ServiceLocator() {
        // The native library is not loaded here; its stand-in gives the handle.
        long handle = NativeCore.initBase();
        this.nativeHandle = handle;
        // Throwing here means no instance ever holds a zero handle, so getInstance() can only
        // return one with a nonzero handle.
        if (handle == 0) {
            throw new RuntimeException("Failed to initialize ServiceLocator");
        }
    }

    public static synchronized void initialize() {
        // Checked under the class lock, so concurrent first calls create only one instance and
        // later calls do nothing.
        if (instance == null) {
            instance = new ServiceLocator();
        }
    }

    public static ServiceLocator getInstance() {
        if (instance != null) {
            return instance;
        }
        throw new IllegalStateException("ServiceLocator was not initialized");
    }

    public static String getManifestComponents(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            String[] components = AndroidManifestImpl.readComponentNames(context, context.getPackageResourcePath());
            if (components != null) {
                for (String entry : components) {
                    sb.append(entry);
                    sb.append(',');
                }
                // Drops the trailing comma, so ["A", "B"] builds "A,B," and returns "A,B". An
                // empty or null array, or a read that throws, returns an empty string.
                if (sb.length() > 0) {
                    sb.setLength(sb.length() - 1);
                }
            }
        } catch (RuntimeException | IOException ignored) {
        }
        return sb.toString();
    }

    public static boolean isRootCheckOnly(SdkSetupConfig sdkSetupConfig) {
        AvComponents mainAvComponentFromComponentsString = AvComponents.getMainAvComponentFromComponentsString(sdkSetupConfig.getComponentsString());
        return mainAvComponentFromComponentsString != null ? mainAvComponentFromComponentsString.isRootCheckOnlyAvBases() : false;
    }

    public static boolean isComponentAllowed(SdkConfigStore sdkConfigStore, SdkComponent sdkComponent) {
        List defaultComponents = Arrays.asList(SdkSetupConfig.getDefault().getComponentsString().split(";"));
        List updaterComponents = Arrays.asList(sdkConfigStore.getUpdaterComponents().split(";"));
        List extraComponents = Arrays.asList(sdkConfigStore.getExtraComponents().split(";"));
        // A stored value replaces this default root list rather than adding to it.
        List rootComponents = Arrays.asList(sdkConfigStore.settings.getString("updater_components_id_root", "KSNM;Updater;SDKM4").split(";"));
        String name = sdkComponent.getName();
        switch (sdkComponent) {
            case Ksnm:
            case Kmsh2:
            case Smh2:
            case Sdkm4:
            case Apum:
            case Updater:
            case Cdbm:
                // getName() must match an entry in any one of the four lists exactly and
                // case-sensitively. For example, Sdkm4 ("SDKM4") passes through the default root
                // list unless a stored value replaces that list.
                if (defaultComponents.contains(name) || updaterComponents.contains(name) || extraComponents.contains(name) || rootComponents.contains(name)) {
                    return true;
                }
                return false;
            default:
                // Reached only by an enum constant that has no case above, so a newly added
                // constant must also be added here.
                throw new IllegalArgumentException("Unknown sdk component name: " + sdkComponent.name());
        }
    }

    @Override
    protected final void finalize() throws Throwable {
        try {
            // super.finalize() runs in the finally block even when releasing the handle throws.
            NativeCore.release(this.nativeHandle);
        } finally {
            super.finalize();
        }
    }

    /** The SDK's updatable components, by the names the components strings use. */
    public enum SdkComponent {
        /**
         * getName() gives the string that is matched against the component lists. For most
         * constants it differs in case from name(), for example Ksnm versus "KSNM".
         */
        Ksnm("KSNM"), Kmsh2("KMSH2"), Smh2("SMH2"), Sdkm4("SDKM4"), Apum("APUM"), Updater("Updater"), Cdbm("CDBM");

        private final String name;

        SdkComponent(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
