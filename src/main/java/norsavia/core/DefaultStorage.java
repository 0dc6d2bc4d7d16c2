/*
 * Stores each ServiceState as Base64 text keyed by its class name. write serializes through
 * state.save and commits the string; read decodes it and feeds state.load, so there is one entry
 * per state class.
 */
package norsavia.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.norsavia.shared.iface.ServiceState;
import com.norsavia.shared.iface.ServiceStateStorage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** Keeps each state in the app's shared preferences, opened in the given mode. */
public final class DefaultStorage implements ServiceStateStorage {
    private static final String PREFS = "norsavia_state";
    private final int mode;

    public DefaultStorage(int mode) {
        this.mode = mode;
    }

    private SharedPreferences prefs() {
        // Looked up on each call through AppContextHolder, so that holder must have a context
        // before read or write runs.
        return AppContextHolder.getContext().getSharedPreferences(PREFS, mode);
    }

    @Override
    public void read(ServiceState state) {
        String stored = prefs().getString(state.getClass().getName(), null);
        try {
            // A state never written gets an empty stream, so load must accept empty input.
            state.load(new ByteArrayInputStream(stored == null ? new byte[0] : Base64.decode(stored, Base64.NO_WRAP)));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + state.getClass().getName(), e);
        }
    }

    @Override
    public void write(ServiceState state) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            state.save(out);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + state.getClass().getName(), e);
        }
        // commit, unlike apply, stores the value before returning.
        prefs().edit().putString(state.getClass().getName(), Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)).commit();
    }
}
