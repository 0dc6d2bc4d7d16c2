package com.norsavia.shared;

import java.io.Closeable;
import java.io.File;
import java.util.HashMap;

/** The files of unpacked bases with their sizes, for an unpack to keep what did not change. */
public final class BasesIndex implements Closeable {
    private final File folder;

    public BasesIndex(File folder) {
        this.folder = folder;
    }

    public HashMap<String, Long> readSizes() {
        HashMap<String, Long> sizes = new HashMap<>();
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    sizes.put(file.getName(), file.length());
                }
            }
        }
        return sizes;
    }

    @Override
    public void close() {
    }
}
