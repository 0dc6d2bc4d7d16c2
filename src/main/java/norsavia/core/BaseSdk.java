/*
 * Base of the SDK entry classes. A subclass calls initializeBase to store the context, flags and
 * folder and publish itself; initNativeHandle then stores the native handle and builds the network
 * notifier; initStorage marks the native side ready and tells the listeners. The static getters
 * throw until initializeBase has run, and ensureInitialized throws until initStorage got a
 * non-zero handle.
 */
package norsavia.core;

import android.content.Context;

import com.norsavia.SdkInitEvent;
import com.norsavia.impl.NetworkStateNotifier;
import com.norsavia.updater.impl.ComponentType;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The state every SDK entry shares: the application context, the SDK folder and the native
 * handle. The first initializeBase publishes the instance.
 */
public abstract class BaseSdk {
    /**
     * Each initializeBase call replaces it with the calling instance.
     */
    private static volatile BaseSdk sharedInstance;

    protected Context appContext;
    protected File sdkDir;
    protected int basesUnpackFlags;
    protected String customPath;
    protected NetworkStateNotifier networkStateNotifier;
    public volatile boolean nativeInited;
    public volatile ForegroundRequest foregroundRequest;
    private volatile long nativeHandle;
    private final List<SdkInitListener> initListeners = new CopyOnWriteArrayList<>();

    public static BaseSdk getSharedInstance() {
        BaseSdk sdk = sharedInstance;
        if (sdk == null) {
            throw new IllegalStateException("SDK is not initialized");
        }
        return sdk;
    }

    public static BaseSdk getInstance() {
        return getSharedInstance();
    }

    public static boolean isCreated() {
        return sharedInstance != null;
    }

    protected final void initializeBase(Context context, int basesUnpackFlags, File sdkDir) {
        AppContextHolder.setContext(context);
        // Read back from the holder so appContext is the application context the holder chose.
        this.appContext = AppContextHolder.getContext();
        this.basesUnpackFlags = basesUnpackFlags;
        this.sdkDir = sdkDir;
        // Published after the fields are set; being volatile, a thread that sees the instance also
        // sees those fields.
        sharedInstance = this;
    }

    public final Context getContext() {
        return appContext;
    }

    public final File getComponentFolder(ComponentType type) {
        // sdkDir is null until initializeBase has run.
        return ComponentPathResolver.getInstance().resolvePath(sdkDir, type);
    }

    public final File getComponentPath(ComponentType type) {
        return getComponentFolder(type);
    }

    protected final void initNativeHandle(long handle) {
        nativeHandle = handle;
        // The notifier uses appContext, so initializeBase must come first.
        networkStateNotifier = NetworkStateNotifier.create(appContext, handle);
    }

    public final NetworkStateNotifier getNetworkStateNotifier() {
        return networkStateNotifier;
    }

    public final long getNativeHandle() {
        return nativeHandle;
    }

    // The native side is configured: listeners waiting for it run now.
    protected final void initStorage(long handle) {
        // A zero handle leaves the SDK uninitialized and tells no one; listeners added after this
        // call do not get the event.
        nativeInited = handle != 0;
        if (nativeInited) {
            for (SdkInitListener listener : initListeners) {
                listener.onSdkInitEvent(SdkInitEvent.NativeInited);
            }
        }
    }

    protected void initNotifications() {
    }

    public final void addInitListener(SdkInitListener listener) {
        // The copy-on-write list lets listeners be added while initStorage is iterating.
        initListeners.add(listener);
    }

    public final void ensureInitialized() {
        if (!nativeInited) {
            throw new IllegalStateException("SDK is not initialized");
        }
    }

    public abstract void onStartup();

    public abstract String getUniqueId();
}
