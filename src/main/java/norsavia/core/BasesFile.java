package norsavia.core;

import java.io.File;

/** One file of the loaded bases. */
public final class BasesFile {
    public File file;
}
