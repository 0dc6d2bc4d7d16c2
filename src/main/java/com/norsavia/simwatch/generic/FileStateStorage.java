package com.norsavia.simwatch.generic;

import com.norsavia.shared.iface.ServiceState;
import com.norsavia.shared.iface.ServiceStateStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps one state in a file; a missing or unreadable file leaves the state as it is.
 */
final class FileStateStorage implements ServiceStateStorage {
    private final File file;

    FileStateStorage(File file) {
        this.file = file;
    }

    @Override
    public void read(ServiceState state) {
        if (!file.isFile()) {
            return;
        }
        try (InputStream input = new FileInputStream(file)) {
            state.load(input);
        } catch (IOException e) {
            // an unreadable state is a fresh start
        }
    }

    @Override
    public void write(ServiceState state) {
        try (OutputStream output = new FileOutputStream(file)) {
            state.save(output);
        } catch (IOException e) {
            // kept in memory only
        }
    }
}
