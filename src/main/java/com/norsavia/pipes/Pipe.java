package com.norsavia.pipes;

import java.io.File;
import java.io.IOException;

/** The named pipe a stream scan feeds; its folder must exist before the engine opens it. */
public final class Pipe {
    public final File file;

    public Pipe(String path) throws IOException {
        file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create pipe folder " + parent);
        }
    }
}
