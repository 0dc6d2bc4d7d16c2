package norsavia.core;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The SDK's root and work paths, and the configurations read from the root. */
public final class SdkPaths {
    private static final String INSTALL_TIME_FILE = "install_time";
    private static volatile String rootPath;
    private static volatile String workPath;
    private static final ScanListeners scanner = new ScanListeners();
    private static final FileNames fileNames = new FileNames();

    private SdkPaths() {
    }

    public static void setRootPath(String path) {
        rootPath = path;
    }

    public static String getRootPath() {
        return rootPath;
    }

    public static void setWorkPath(String path) {
        workPath = path;
    }

    public static String getWorkPath() {
        return workPath;
    }

    public static String[] getRootPaths() {
        return new String[]{rootPath, workPath};
    }

    // A custom path must be absolute; a relative one would depend on the process's folder.
    public static boolean isValidPath(String path) {
        return path != null && !path.isEmpty() && new File(path).isAbsolute();
    }

    public static ScanListeners getScanner() {
        return scanner;
    }

    public static ServiceConfig getServiceConfig() {
        return new ServiceConfig(SdkCoreConfig.getInstance().properties);
    }

    public static StatisticsConfig getStatisticsConfig() {
        return new StatisticsConfig(SdkCoreConfig.getInstance().properties);
    }

    public static FileNames getFileNames() {
        return fileNames;
    }

    /** The time of the first start under this root, kept in the root so it survives restarts. */
    public static long getInstallTime() {
        File file = new File(rootPath, INSTALL_TIME_FILE);
        try {
            if (file.isFile()) {
                return Long.parseLong(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim());
            }
            long now = System.currentTimeMillis();
            Files.write(file.toPath(), Long.toString(now).getBytes(StandardCharsets.UTF_8));
            return now;
        } catch (IOException | NumberFormatException e) {
            return file.getParentFile() != null ? file.getParentFile().lastModified() : 0L;
        }
    }

    /** Names of the files the updater keeps in the bases folder. */
    public static final class FileNames {
        public String getUpdateSignatureFile() {
            return "update.sig";
        }

        public String getSignatureFile() {
            return "bases.sig";
        }

        public String getDatabaseFile() {
            return "bases.db";
        }

        public String getFileListFile() {
            return "bases.lst";
        }
    }

    /** Listeners told about every scan the SDK runs. */
    public static final class ScanListeners {
        private final java.util.List<ScanListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

        public void addScanListener(ScanListener listener) {
            listeners.add(listener);
        }

        public java.util.List<ScanListener> getListeners() {
            return listeners;
        }
    }
}
