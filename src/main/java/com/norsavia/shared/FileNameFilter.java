package com.norsavia.shared;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import norsavia.core.SdkPaths;
import norsavia.core.UdsEngine;

/**
 * The names that belong to the bases in a folder: those its file list names, or, without a
 * list, the signature record files.
 */
public final class FileNameFilter {
    private final Set<String> listed = new HashSet<>();
    private final boolean hasList;

    public FileNameFilter(String folder) {
        File list = new File(folder, SdkPaths.getFileNames().getFileListFile());
        boolean read = false;
        if (list.isFile()) {
            try {
                for (String line : Files.readAllLines(list.toPath(), StandardCharsets.UTF_8)) {
                    if (!line.trim().isEmpty()) {
                        listed.add(line.trim());
                    }
                }
                read = true;
            } catch (IOException e) {
                listed.clear();
            }
        }
        hasList = read;
    }

    public boolean contains(String name) {
        return hasList ? listed.contains(name) : name.endsWith(UdsEngine.RECORD_SUFFIX);
    }
}
