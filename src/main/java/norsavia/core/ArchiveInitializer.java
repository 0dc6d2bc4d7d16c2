package norsavia.core;

/** Loads what unpacking needs before the first archive; NativeLoader has done that here. */
public final class ArchiveInitializer {
    public ArchiveInitializer() {
        NativeLoader.isLoaded();
    }
}
