/*
 * Presents a tracker's known SIM ids as a whitelist; the supplier asks the tracker on every query,
 * so later tracker updates show up without rebuilding the adapter.
 */
package com.norsavia.simwatch.whitelist;

import com.norsavia.simwatch.dualsim.DualSimStateTracker;
import com.norsavia.simwatch.generic.SimStateTracker;

import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

/**
 * The whitelist as the tracker's known SIM ids, read anew on each call.
 */
public final class WhiteListAdapter implements SimWatchWhiteList {
    private final Supplier<List<String>> ids;

    public WhiteListAdapter(SimStateTracker tracker) {
        this.ids = tracker::knownSimIds;
    }

    public WhiteListAdapter(DualSimStateTracker tracker) {
        this.ids = tracker::knownSimIds;
    }

    @Override
    public boolean contains(String value) {
        // Null is rejected before the tracker is asked.
        return value != null && ids.get().contains(value);
    }

    @Override
    public Iterator<String> iterator() {
        return ids.get().iterator();
    }
}
