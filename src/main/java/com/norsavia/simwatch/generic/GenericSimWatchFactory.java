package com.norsavia.simwatch.generic;

import android.content.Context;

import com.norsavia.shared.iface.ServiceStateStorage;
import com.norsavia.simwatch.MultiSimWatchObserver;
import com.norsavia.simwatch.SimWatch;
import com.norsavia.simwatch.SimWatchFactory;

import java.io.File;

/**
 * Makes SIM watches over the given storage and SIM reader; null ones take the defaults: a file in
 * the app's files folder and the platform's slots.
 */
public class GenericSimWatchFactory implements SimWatchFactory {
    private static final String STATE_FILE = "simwatch.state";

    private final ServiceStateStorage storage;
    private final SimWatchSimIdProvider simIdProvider;
    private final File stateFolder;

    protected GenericSimWatchFactory(ServiceStateStorage storage, SimWatchSimIdProvider simIdProvider, File stateFolder) {
        this.storage = storage;
        this.simIdProvider = simIdProvider != null ? simIdProvider : new SimWatchSimIdProvider();
        this.stateFolder = stateFolder;
    }

    @Override
    public SimWatch createSimWatch(Context context, MultiSimWatchObserver observer) {
        ServiceStateStorage state = storage != null ? storage
                : new FileStateStorage(new File(stateFolder != null ? stateFolder : context.getFilesDir(), STATE_FILE));
        return new SimWatchTask(context, state, simIdProvider, observer);
    }
}
