package norsavia.core;

import com.norsavia.updater.UpdateTransport;

/** The updater's paths with the transport the app gave for downloads. */
public final class TransportConfigBundle extends ConfigBundle {
    public final UpdateTransport transport;

    public TransportConfigBundle(UpdateTransport transport, String[] rootPaths, SdkPaths.FileNames fileNames) {
        super(rootPaths, fileNames);
        this.transport = transport;
    }
}
