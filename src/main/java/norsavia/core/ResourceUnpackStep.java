package norsavia.core;

import com.norsavia.updater.impl.UnpackEntriesType;

import java.io.File;

/** Refreshes the bases info once an archive was unpacked. */
public final class ResourceUnpackStep implements UnpackStep {
    @Override
    public UnpackEntriesType unpack(File destination, UnpackEntriesType mode, boolean force) {
        return mode;
    }

    @Override
    public void finish() {
        com.norsavia.antivirus.impl.BasesStorage.refresh();
    }
}
