package com.norsavia.simwatch.dualsim;

import com.norsavia.shared.iface.ServiceState;
import com.norsavia.shared.iface.ServiceStateStorage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The SIMs of every slot: the known ones, which make the whitelist and outlive the process through
 * the storage, and the ones last seen, against which the watch tells what changed.
 */
public final class DualSimStateTracker implements ServiceState {
    private final ServiceStateStorage storage;
    private final List<DualSimState> known = new ArrayList<>();
    private DualSimState[] lastSeen;

    public DualSimStateTracker(ServiceStateStorage storage) {
        this.storage = storage;
        storage.read(this);
    }

    /**
     * Takes the slots as they are now and returns those whose SIM or state differs from the last
     * look (all of them on the first). The SIMs present when nothing is known become the known ones.
     */
    public synchronized List<DualSimState> update(DualSimState[] current) {
        if (known.isEmpty()) {
            for (DualSimState state : current) {
                if (state.getSimId() != null) {
                    known.add(state);
                }
            }
            if (!known.isEmpty()) {
                storage.write(this);
            }
        }
        List<DualSimState> changed = new ArrayList<>();
        for (DualSimState state : current) {
            DualSimState before = lastSeen != null && state.getSlotId() < lastSeen.length ? lastSeen[state.getSlotId()] : null;
            if (before == null || !Objects.equals(before.getSimId(), state.getSimId()) || before.getSimState() != state.getSimState()) {
                changed.add(state);
            }
        }
        lastSeen = current;
        return changed;
    }

    public synchronized List<String> knownSimIds() {
        List<String> ids = new ArrayList<>();
        for (DualSimState state : known) {
            ids.add(state.getSimId());
        }
        return ids;
    }

    /** Forgets the known SIMs; the next look makes the present ones known again. */
    public synchronized void reset() {
        known.clear();
        lastSeen = null;
        storage.write(this);
    }

    @Override
    public synchronized void load(InputStream stream) throws IOException {
        DataInputStream input = new DataInputStream(stream);
        known.clear();
        int count = input.readInt();
        for (int i = 0; i < count; i++) {
            known.add(DualSimState.deserialize(input));
        }
    }

    @Override
    public synchronized void save(OutputStream stream) throws IOException {
        DataOutputStream output = new DataOutputStream(stream);
        output.writeInt(known.size());
        for (DualSimState state : known) {
            state.save(output);
        }
        output.flush();
    }
}
