package norsavia.core;

import com.norsavia.updater.impl.ComponentType;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Stand-in for the native bases unpacker (BasesArchive.prepareBasesNative). The bases resource
 * is a ZIP archive; its entries go into the bases folder under the destination. Entries named in
 * skipFiles are kept as they are, and so is a file whose size equals the one recorded for it
 * (keys/hashes), unless mode 1 (AntivirusForced) asks for the bases anew. Returns the component
 * folders in ComponentType order.
 */
public final class NativeBases {
    private NativeBases() {
    }

    public static String[] prepareBases(int fd, long offset, long length, String dir, int mode, int device,
                                        String oldVersion, String currentVersion, String[] keys, int[] hashes,
                                        String[] skipFiles) throws IOException {
        byte[] archive = new byte[(int) length];
        // The descriptor belongs to the caller; it is read through the process's fd table.
        try (RandomAccessFile in = new RandomAccessFile("/proc/self/fd/" + fd, "r")) {
            in.seek(offset);
            in.readFully(archive);
        }
        return unpack(new ByteArrayInputStream(archive), new File(dir), mode, keys, hashes, skipFiles);
    }

    static String[] unpack(InputStream archive, File root, int mode, String[] keys, int[] hashes, String[] skipFiles) throws IOException {
        File bases = new File(root, ComponentType.Bases.folderName);
        if (!bases.isDirectory() && !bases.mkdirs()) {
            throw new IOException("Cannot create " + bases);
        }
        Set<String> skip = new HashSet<>(skipFiles == null ? new HashSet<String>() : Arrays.asList(skipFiles));
        Map<String, Integer> known = new HashMap<>();
        if (keys != null && hashes != null) {
            for (int i = 0; i < keys.length && i < hashes.length; i++) {
                known.put(keys[i], hashes[i]);
            }
        }
        boolean forced = mode == 1;
        int written = 0;
        try (ZipInputStream zip = new ZipInputStream(archive)) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                String name = new File(entry.getName()).getName();
                if (entry.isDirectory() || name.isEmpty()) {
                    continue;
                }
                File target = new File(bases, name);
                if (skip.contains(name) && target.exists()) {
                    continue;
                }
                if (!forced && known.containsKey(name) && target.exists() && target.length() == known.get(name)) {
                    continue;
                }
                try (OutputStream out = new FileOutputStream(target)) {
                    int read;
                    while ((read = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                written++;
            }
        }
        if (written == 0 && known.isEmpty() && bases.list().length == 0) {
            throw new IOException("The bases archive holds no files");
        }
        String[] paths = new String[ComponentType.values().length];
        for (ComponentType type : ComponentType.values()) {
            File folder = type == ComponentType.Global ? root : new File(root, type.folderName);
            folder.mkdirs();
            paths[type.ordinal()] = folder.getAbsolutePath();
        }
        return paths;
    }
}
