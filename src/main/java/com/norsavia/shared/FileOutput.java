package com.norsavia.shared;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/** A file output stream that truncates the file it opens. */
public final class FileOutput extends FileOutputStream {
    public FileOutput(File file) throws FileNotFoundException {
        super(file, false);
    }
}
