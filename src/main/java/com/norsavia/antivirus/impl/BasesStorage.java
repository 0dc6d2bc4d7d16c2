/*
 * Holds the process-wide connection to the remote bases store and the latest BasesInfo. create
 * opens a session, channel and proxy, loads the bases folder and installs that storage as the
 * singleton used by getInstance and refresh. getInstance alone yields an instance with no proxy.
 * Successful loads, cache mode changes and refresh end in updateInfo, which combines the remote
 * record count and update time with the on-disk size and the cloud info timestamp. fillFiles and
 * fillItems read lists sent by the remote side as counts followed by values.
 */
package com.norsavia.antivirus.impl;

import com.dorrarex.components.cloudinfo.CloudInfoService;
import com.dorrarex.components.io.FileUtils;
import com.dorrarex.components.io.IoUtils;
import com.norsavia.SdkSetupConfig;
import com.norsavia.antivirus.BasesCacheMode;
import com.norsavia.impl.NorsaViaImpl;
import com.norsavia.shared.FileNameFilter;
import com.norsavia.updater.AvComponents;
import com.norsavia.updater.impl.ComponentType;
import com.evvania.ksn.locator.ServiceLocator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import norsavia.core.BasesFile;
import norsavia.core.BasesInfo;
import norsavia.core.BasesItem;
import norsavia.core.BasesLoadResult;
import norsavia.core.ContentRule;
import norsavia.core.HandleCloser;
import norsavia.core.ScanRequestBuilder;
import norsavia.core.ScanResponse;
import norsavia.core.UdsChannel;
import norsavia.core.UdsConfig;
import norsavia.core.UdsFactory;
import norsavia.core.UdsProxy;
import norsavia.core.UdsRemoteRef;
import norsavia.core.UdsSession;
import norsavia.core.UdsSessionFactory;

public final class BasesStorage {

    private UdsSession session;

    private UdsRemoteRef remoteRef;
    private UdsChannel channel;

    /**
     * Null on an instance made by getInstance before create; only updateInfo checks for that, the
     * other request methods need create to have run.
     */
    public UdsProxy proxy;

    /**
     * Replaced whole by updateInfo and stays null until an update succeeds.
     */
    public BasesInfo info;

    /**
     * Written under the lock in loadBases but read by calculateSize through updateInfo, which also
     * runs from refresh and applyCacheMode without that lock.
     */
    private volatile File basesDir;

    private BasesStorage() {
    }

    /**
     * Creates a connectionless instance if create has not run yet; a later create replaces it.
     */
    public static synchronized BasesStorage getInstance() {
        if (instance == null) {
            instance = new BasesStorage();
        }
        return instance;
    }

    private static BasesStorage instance;

    /**
     * Returns null on success, an error text otherwise. A missing folder that mkdirs manages to
     * create is stored as basesDir, yet the result is still "Cannot load bases".
     */
    public final String loadBases(final File basesDir,
                                  final int minSeverity,
                                  boolean performTest,
                                  boolean selfCheckOnFUS) {
        String errorString = null;
        synchronized (this) {
            if (basesDir.exists()) {
                if (basesDir.isDirectory()) {
                    this.basesDir = basesDir;
                    final BasesLoadResult result = loadNative(basesDir.getAbsolutePath(),
                            minSeverity, performTest, selfCheckOnFUS);

                    // loadNative returns null for remote code 0, so null here means success.
                    if (result == null || result.code == 0) {
                        updateInfo();
                    } else {
                        errorString = "Cannot load bases: " + result.code;
                        // E.g. code 5 with messages a and b gives "Cannot load bases: 5\na\nb".
                        for (final String message : result.messages) {
                            errorString += "\n" + message;
                        }
                    }
                } else {
                    // A plain file is no bases folder; null would mean success.
                    errorString = "Cannot load bases, not a folder: " + basesDir;
                }
            } else {
                if (basesDir.mkdirs()) {
                    this.basesDir = basesDir;
                    errorString = "Cannot load bases: " + basesDir;
                } else {
                    errorString = "Cannot create dirs: " + basesDir;
                }
            }
        }

        return errorString;
    }

    /**
     * Installs the new storage as the singleton even when loading returned an error text; an
     * IOException from channel creation propagates before the singleton changes.
     */
    public static synchronized String create(UdsFactory factory, String basesDir, UdsConfig config, int minSeverity, boolean isNeedRunSelfTest) throws IOException {

        final BasesStorage storage = new BasesStorage();
        final UdsSession session = storage.session = UdsSessionFactory.createSession();


        storage.channel = factory.createChannel(config.getEndpoint(), session);
        storage.remoteRef = session.createRemoteRef(storage.channel);
        storage.proxy = (UdsProxy) storage.remoteRef.getProxy("com.norsavia.antivirus.impl.BasesStorage");

        String error = storage.loadBases(new File(basesDir), minSeverity, false, isNeedRunSelfTest);

        instance = storage;
        return error;
    }



    /**
     * Sends the folder, the main component's manifest and stt names, the minimum severity and the
     * two flags in that order. Returns null for code 0, a result with "Unknown error" for -19, and
     * for other codes the remote message list; if that list can't be read, two diagnostic lines
     * instead.
     */
    private BasesLoadResult loadNative(final String basesPath, final int minSeverity, boolean performTest,
                                       boolean selfCheckOnFUS) {

        final AvComponents avComponent = AvComponents.getMainAvComponentFromComponentsString(SdkSetupConfig.getConfig().getComponents());

        final ScanRequestBuilder req = proxy.newRequest();
        req.put(0);
        req.put(basesPath);
        req.put(avComponent.getManifestName());
        req.put(avComponent.getSttFileName());

        req.put(minSeverity);

        req.put(performTest);
        req.put(selfCheckOnFUS);

        BasesLoadResult result = null;

        final ScanResponse res = req.execute();
        // A null response is handled like a failed one and gives code -2.
        if (res != null && res.isSuccess()) {
            final int code = res.readInt();
            if (code == 0) {
                return null;
            } else if (code != -19)
            {
                result = new BasesLoadResult();
                result.code = code;
                try
                {
                    result.messages = (Vector<String>) res.readObject();
                }
                catch (Exception e)
                {
                    List<String> addresses = new ArrayList<String>();

                    String nativePath = NorsaViaImpl.getInstance().getContext().getApplicationInfo().dataDir + "/lib/" + "libapp_services.so";
                    File nativeFile = new File(nativePath);

                    String filesystemInfo;
                    String nativeInfo;
                    if (nativeFile.exists())
                    {
                        long crc32 = crc32(nativeFile);
                        // E.g. a 4096-byte file with CRC 0x1a2b gives "FS: 4096, HASH: 1A2B"; the
                        // hex is not zero-padded.
                        filesystemInfo = ("FS: " + nativeFile.length() + ", HASH: " + Long.toHexString(crc32).toUpperCase(Locale.getDefault()));
                    }
                    else
                    {
                        filesystemInfo = "Native: N/A";
                    }

                    nativeInfo = "Err: " + e.getMessage();
                    // Nothing was read, so the list starts here.
                    result.messages = new Vector<String>();

                    addresses.add(filesystemInfo);
                    addresses.add(nativeInfo);

                    result.messages.addAll(addresses);
                }

            } else {
                result = new BasesLoadResult();
                result.code = code;
                result.messages = new Vector<String>();
                result.messages.add("Unknown error");
            }
        } else {
            result = new BasesLoadResult();
            result.code = -2;
            result.messages = new Vector<String>();
            result.messages.add("Failed to get results from native");
        }
        return result;
    }

    // CRC32 of the file contents, 0 on read failure
    private static long crc32(final File file) {
        // Reads 2048-byte chunks and updates only with the bytes actually read; try-with-resources
        // closes the stream on both paths.
        try (FileInputStream stream = new FileInputStream(file)) {
            final CRC32 crc = new CRC32();
            final byte[] buffer = new byte[2048];
            while (true) {
                final int read = stream.read(buffer);
                if (read == -1) {
                    return crc.getValue();
                }
                crc.update(buffer, 0, read);
            }
        } catch (IOException e) {
            return 0L;
        }
    }

    /**
     * Sums lengths of plain files directly in basesDir whose names the folder's FileNameFilter
     * accepts, without descending into subfolders; 0 when no folder is set or it can't be listed.
     */
    private long calculateSize() {
        long result = 0;

        if (basesDir != null) {
            if (basesDir.listFiles() != null) {

                final FileNameFilter filter = new FileNameFilter(basesDir.getAbsolutePath());
                for (final File file : basesDir.listFiles()) {
                    if (!file.isDirectory() && filter.contains(file.getName())) {
                        result += file.length();
                    }
                }
            }
        }

        return result;
    }

    @Override
    protected final void finalize() throws Throwable {
        try {
            HandleCloser.close(proxy);
            HandleCloser.close(remoteRef);
            IoUtils.closeQuietly(channel);
        } finally {
            super.finalize();
        }
    }

    /**
     * Sends the enum ordinal, so BasesCacheMode order is part of the request. Returns -3 without a
     * successful response, and only a 0 result refreshes info.
     */
    public final int applyCacheMode(final BasesCacheMode cacheMode) {
        final ScanRequestBuilder req = proxy.newRequest();
        req.put(8);
        req.put(cacheMode.ordinal());

        final ScanResponse res = req.execute();

        final int retCode = res != null && res.isSuccess() ? res.readInt() : -3;
        if (retCode == 0) {
            updateInfo();
        }

        return retCode;
    }

    // Copies the given roots file into the bases folder and passes the folder to native
    public final int loadRoots(final String rootsPath) {
        // With a null path nothing is copied. Copy errors are caught, so the folder is still
        // passed to native. Returns the remote int or -3.
        final ScanRequestBuilder req = proxy.newRequest();
        final String basesPath = NorsaViaImpl.getInstance().getComponentFolder(ComponentType.Bases).getAbsolutePath();
        if (rootsPath != null) {
            final String[] names = {"kds_roots.json"};
            try {
                // Removes any existing copy first so the new file takes its place.
                FileUtils.deleteFiles(basesPath, names);
                FileUtils.copyFile(new File(rootsPath), new File(basesPath, names[0]));
            } catch (Exception e) {
            }
        }
        req.put(10);
        req.put(basesPath);

        final ScanResponse res = req.execute();

        return res != null && res.isSuccess() ? res.readInt() : -3;
    }

    /**
     * The list is cleared only after a successful response, so on failure the caller's contents
     * stay. Null names are skipped, so the list can be shorter than the count sent.
     */
    public final boolean fillFiles(ArrayList<BasesFile> files) {
        final ScanRequestBuilder req = proxy.newRequest();
        req.put(6);

        final ScanResponse res = req.execute();

        if (res == null || !res.isSuccess())
            return false;

        files.clear();

        final int size = res.readInt();
        files.ensureCapacity(size);

        for (int i = 0; i < size; ++i) {
            BasesFile item = new BasesFile();

            String filename = res.readString();
            if (filename != null) {
                item.file = new File(filename);
                files.add(item);
            }
        }

        return true;
    }

    /**
     * Each item is read as type index, name, value count and that many strings, and the rules
     * follow in the same response. A zero count leaves values null, not empty. Type indexes go
     * through ItemType.values(), so that enum's order must match what the remote side sends.
     */
    public final boolean fillItems(ArrayList<BasesItem> items, ArrayList<ContentRule> rules) {
        final ScanRequestBuilder req = proxy.newRequest();
        req.put(5);

        final ScanResponse res = req.execute();

        if (res == null || !res.isSuccess())
            return false;

        items.clear();

        final int size = res.readInt();
        items.ensureCapacity(size);

        for (int i = 0; i < size; i++) {
            final BasesItem item = new BasesItem();
            item.type = ItemType.values()[res.readInt()];
            item.name = res.readString();
            final int valSize = res.readInt();
            if (valSize > 0) {
                item.values = new ArrayList<String>(valSize);
            }
            for (int j = 0; j < valSize; ++j) {
                item.values.add(res.readString());
            }
            items.add(item);
        }

        readRules(res, rules);

        return true;
    }

    /**
     * Patterns are compiled as read; an invalid one throws out of fillItems after items was
     * already filled.
     */
    private static void readRules(ScanResponse res, ArrayList<ContentRule> rules) {
        rules.clear();
        final int rulesSize = res.readInt();
        rules.ensureCapacity(rulesSize);
        for (int i = 0; i < rulesSize; i++) {
            final ContentRule rule = new ContentRule();
            rule.pattern = Pattern.compile(res.readString());
            rules.add(rule);
        }
    }

    /**
     * Does nothing until an instance exists; a connectionless instance from getInstance returns
     * from updateInfo unchanged.
     */
    public static void refresh() {
        if (instance != null)
            instance.updateInfo();
    }

    /**
     * Needs a successful response with the count then a timestamp; otherwise info keeps its
     * previous value.
     */
    private void updateInfo() {
        if (proxy != null) {
            final ScanRequestBuilder reqGetItems = proxy.newRequest();
            reqGetItems.put(2);
            final ScanResponse resGetItems = reqGetItems.execute();

            if (resGetItems != null && resGetItems.isSuccess()) {
                final int count = resGetItems.readInt();
                final long lo = resGetItems.readLong();
                // The remote time is in seconds, e.g. 1000 becomes 1,000,000 ms after the epoch.
                final Date lastUpdateDate = new Date(TimeUnit.SECONDS.toMillis(lo));

                final boolean result = resGetItems.isSuccess();

                CloudInfoService cloudInfoService = new CloudInfoService();
                long cloudInfoTimestamp = cloudInfoService.getCloudInfoTimestamp(ServiceLocator.getInstance().nativeHandle);

                info = new BasesInfo(lastUpdateDate, count, calculateSize(), cloudInfoTimestamp, result);
            }
        }
    }
}
