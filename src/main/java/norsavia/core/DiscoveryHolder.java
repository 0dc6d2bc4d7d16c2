/*
 * Keeps one process-wide DiscoveryHolder. init builds it from the core config; if init has not
 * run, getInstance builds one from no config, whose settings report discovery as disabled.
 * DiscoveryImpl fixes its enabled flag at construction and forwards segment changes to the
 * listener set last.
 */
package norsavia.core;

import com.norsavia.discovery.Discovery;
import com.norsavia.discovery.DiscoveryListener;

/** The discovery service's settings and the Discovery that callers reach. */
public final class DiscoveryHolder {
    private static volatile DiscoveryHolder instance;

    public final DiscoverySettings settings;
    public final Discovery discovery;

    private DiscoveryHolder(DiscoverySettings settings) {
        this.settings = settings;
        this.discovery = new DiscoveryImpl(settings.enabled);
    }

    public static synchronized void init(SdkCoreConfig coreConfig) {
        instance = new DiscoveryHolder(new DiscoverySettings(coreConfig));
    }

    public static synchronized DiscoveryHolder getInstance() {
        if (instance == null) {
            instance = new DiscoveryHolder(new DiscoverySettings(null));
        }
        return instance;
    }

    /** Passes the segment the discovery server assigns on to the listener. */
    static final class DiscoveryImpl implements Discovery {
        private final boolean enabled;
        /**
         * volatile so a listener set on one thread is seen by onSegmentChanged on another.
         */
        private volatile DiscoveryListener listener;

        DiscoveryImpl(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public void setListener(DiscoveryListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        public void onSegmentChanged(String segment) {
            // Read into a local once, so a concurrent setListener(null) can't clear it between the
            // check and the call.
            DiscoveryListener current = listener;
            if (current != null) {
                current.onDiscovered(segment);
            }
        }
    }
}
