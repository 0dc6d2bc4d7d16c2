/*
 * Creates settings objects of a requested class by reflection, fills them from the state storage
 * given to the constructor, and writes them back through that same storage; store only calls save.
 */
package norsavia.core;

import android.content.Context;

import com.norsavia.shared.GeneralSettingsStorage;
import com.norsavia.shared.iface.ServiceStateStorage;

import java.io.IOException;
import java.lang.reflect.Constructor;

/** Loads and saves a settings object whole through the caller's state storage. */
public final class SettingsSerializer<T extends GeneralSettingsStorage> {
    private final ServiceStateStorage storage;

    public SettingsSerializer(ServiceStateStorage storage) {
        this.storage = storage;
    }

    /** The stored object, or a new one with its defaults when the storage holds none. */
    public <S extends T> S load(Context context, Class<S> type) {
        S fresh;
        try {
            // The type must declare a (Context, ServiceStateStorage) constructor, and
            // setAccessible lets a private one be used; any reflective failure becomes an
            // IllegalStateException naming the class.
            Constructor<S> constructor = type.getDeclaredConstructor(Context.class, ServiceStateStorage.class);
            constructor.setAccessible(true);
            fresh = constructor.newInstance(context, storage);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
        storage.read(fresh);
        // When the read produced a separate loaded object, it replaces the fresh one and is
        // initialised with the same context and storage; type.cast throws ClassCastException if it
        // is not of the requested type.
        GeneralSettingsStorage loaded = fresh.takeLoaded();
        if (loaded == null) {
            return fresh;
        }
        loaded.init(context, storage);
        return type.cast(loaded);
    }

    public void save(T settings) throws IOException {
        try {
            storage.write(settings);
        } catch (IllegalStateException e) {
            throw new IOException(e);
        }
    }

    public void store(T settings) throws IOException {
        save(settings);
    }
}
