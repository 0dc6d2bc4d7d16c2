package norsavia.core;

import com.norsavia.updater.impl.UnpackEntriesType;

import java.io.File;

/** Forces the antivirus bases anew when the caller found the unpacked ones broken. */
public final class ArchiveUnpackStep implements UnpackStep {
    @Override
    public UnpackEntriesType unpack(File destination, UnpackEntriesType mode, boolean force) {
        return force ? UnpackEntriesType.AntivirusForced : mode;
    }

    @Override
    public void finish() {
    }
}
