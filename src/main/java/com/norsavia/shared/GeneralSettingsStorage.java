package com.norsavia.shared;

import android.content.Context;

import com.norsavia.shared.iface.ServiceState;
import com.norsavia.shared.iface.ServiceStateStorage;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.io.Serializable;

/**
 * A settings object kept whole, serialized, in a ServiceStateStorage under its class name. A new
 * one is filled with its defaults by init; a loaded one gets its transient parts from init.
 */
public abstract class GeneralSettingsStorage implements ServiceState, Serializable {
    private static final long serialVersionUID = 1L;

    private transient GeneralSettingsStorage loaded;

    protected GeneralSettingsStorage(Context context, ServiceStateStorage stateStorage) {
        init(context, stateStorage);
    }

    public abstract void init(Context context, ServiceStateStorage stateStorage);

    @Override
    public void load(InputStream stream) throws IOException {
        PushbackInputStream input = new PushbackInputStream(stream);
        int first = input.read();
        // Nothing stored yet: the defaults stay.
        if (first < 0) {
            return;
        }
        input.unread(first);
        try {
            loaded = (GeneralSettingsStorage) new ObjectInputStream(input).readObject();
        } catch (ClassNotFoundException | ClassCastException e) {
            throw new IOException("Stored settings are not " + getClass().getName(), e);
        }
    }

    @Override
    public void save(OutputStream stream) throws IOException {
        ObjectOutputStream output = new ObjectOutputStream(stream);
        output.writeObject(this);
        output.flush();
    }

    /** What load read from the storage, or null when it held nothing. */
    public final GeneralSettingsStorage takeLoaded() {
        GeneralSettingsStorage result = loaded;
        loaded = null;
        return result;
    }
}
