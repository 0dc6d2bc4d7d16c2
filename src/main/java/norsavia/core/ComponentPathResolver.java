package norsavia.core;

import com.norsavia.updater.impl.ComponentType;

import java.io.File;

/**
 * Maps a component type to its folder. Unpacking the bases sets the paths it made, one per
 * ComponentType in order; before that each part is a subfolder of the root given.
 */
public final class ComponentPathResolver {
    public static volatile ComponentPathResolver instance = new ComponentPathResolver(null);

    private final String[] paths;

    public ComponentPathResolver(String[] paths) {
        this.paths = paths;
    }

    public static ComponentPathResolver getInstance() {
        return instance;
    }

    public File resolvePath(File root, ComponentType type) {
        if (paths != null && type.ordinal() < paths.length && paths[type.ordinal()] != null) {
            return new File(paths[type.ordinal()]);
        }
        return type.folderName.isEmpty() ? root : new File(root, type.folderName);
    }

    public File resolvePath(String root, ComponentType type) {
        return resolvePath(new File(root), type);
    }
}
