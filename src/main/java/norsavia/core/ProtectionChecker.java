package norsavia.core;

import com.norsavia.updater.impl.ComponentType;

import java.io.File;

/** Tells whether the unpacked bases under a root are whole. */
public final class ProtectionChecker {
    public final ConfigBundle configs;
    public final Validator validator = new Validator();

    public ProtectionChecker(ConfigBundle configs) {
        this.configs = configs;
    }

    public static final class Validator {
        // Whole means the bases folder holds at least one signature record file.
        public boolean check(String rootPath) {
            File bases = ComponentPathResolver.getInstance().resolvePath(rootPath, ComponentType.Bases);
            File[] files = bases.listFiles();
            if (files == null) {
                return false;
            }
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(UdsEngine.RECORD_SUFFIX)) {
                    return true;
                }
            }
            return false;
        }
    }
}
