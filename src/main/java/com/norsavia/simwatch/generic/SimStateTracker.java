/*
 * Remembers a single SIM id and keeps it through an optional storage, which works on this object
 * through its load and save. The constructor restores the stored id, update adopts the first
 * non-null id it is given and writes it, and reset clears and writes. knownSimIds hands out a new
 * list of zero or one id. Every method is synchronized, so the watch worker's updates and other
 * readers see one consistent id.
 */
package com.norsavia.simwatch.generic;

import com.norsavia.shared.iface.ServiceState;
import com.norsavia.shared.iface.ServiceStateStorage;
import com.norsavia.simwatch.SimWatchValidator;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The one SIM of a phone without slots: the known id, kept through the storage when there is one.
 */
public final class SimStateTracker implements ServiceState, SimWatchValidator {
    private final ServiceStateStorage storage;
    private String simId;

    public SimStateTracker(ServiceStateStorage storage) {
        this.storage = storage;
        if (storage != null) {
            // The storage is handed this tracker to fill its id, so a SIM known before a restart
            // stays known.
            storage.read(this);
        }
    }

    public synchronized boolean hasSimId() {
        return simId != null;
    }

    public synchronized String getSimId() {
        return simId;
    }

    /** The first SIM seen becomes the known one. */
    public synchronized void update(String currentSimId) {
        // Once an id is held, later ones are ignored: with "A" known, update("B") changes nothing
        // and writes nothing, and update(null) does nothing either.
        if (simId == null && currentSimId != null) {
            simId = currentSimId;
            if (storage != null) {
                storage.write(this);
            }
        }
    }

    public synchronized List<String> knownSimIds() {
        // A new list on each call, so callers can change it without touching the tracker.
        List<String> ids = new ArrayList<>();
        if (simId != null) {
            ids.add(simId);
        }
        return ids;
    }

    public synchronized void reset() {
        simId = null;
        if (storage != null) {
            storage.write(this);
        }
    }

    @Override
    public synchronized void load(InputStream stream) throws IOException {
        String id = new DataInputStream(stream).readUTF();
        // save writes "" when no id is held, so an empty string is read back as no id.
        simId = id.isEmpty() ? null : id;
    }

    @Override
    public synchronized void save(OutputStream stream) throws IOException {
        DataOutputStream output = new DataOutputStream(stream);
        output.writeUTF(simId != null ? simId : "");
        output.flush();
    }
}
