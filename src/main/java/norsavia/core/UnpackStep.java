package norsavia.core;

import com.norsavia.updater.impl.UnpackEntriesType;

import java.io.File;
import java.io.IOException;

/** One step around unpacking the bases archive; it may change what is unpacked. */
public interface UnpackStep {
    UnpackEntriesType unpack(File destination, UnpackEntriesType mode, boolean force) throws IOException;

    void finish();
}
