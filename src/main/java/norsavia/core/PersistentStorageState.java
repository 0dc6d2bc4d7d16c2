/*
 * Eagerly created process-wide singleton holding one volatile flag that any thread can read or
 * set.
 */
package norsavia.core;

public final class PersistentStorageState {
    private static final PersistentStorageState instance = new PersistentStorageState();
    public volatile boolean storageReset;

    public static PersistentStorageState getInstance() {
        return instance;
    }
}
