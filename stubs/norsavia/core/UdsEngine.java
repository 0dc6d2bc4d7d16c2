package norsavia.core;

import com.norsavia.antivirus.ThreatType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * Stand-in for the native scanning engine and its virus bases, behind the UDS layer. It loads
 * signature records from the bases folder: files ending ".avr", one record a line,
 * "severity;VirusName;hex bytes" ('#' starts a comment). An object is infected when its content
 * holds a record's bytes. Events go to the task's ScanCallback with these codes:
 * 0 object begins, 1 threat detected (result 1 when the object was deleted), 2 object clean,
 * 3 object unreadable (result 1), 5 progress (result: objects done), 9 scan finished.
 * A scan returns 0, -58 when stopped, or -3 when the target does not exist.
 */
public final class UdsEngine {
    public static final String RECORD_SUFFIX = ".avr";

    private static final String FACADE = "com.norsavia.antivirus.impl.UdsFacade";
    private static final String BASES = "com.norsavia.antivirus.impl.BasesStorage";
    private static final String SCANNER = "com.norsavia.antivirus.impl.AvObjectScanner";

    static final int EVENT_BEGIN = 0;
    static final int EVENT_DETECTED = 1;
    static final int EVENT_CLEAN = 2;
    static final int EVENT_ERROR = 3;
    static final int EVENT_PROGRESS = 5;
    static final int EVENT_FINISHED = 9;

    // Clean mode that deletes infected objects; 2 only reports them.
    static final int CLEAN_DELETE = 5;

    private static final UdsEngine instance = new UdsEngine();

    /** One signature record. */
    static final class Record {
        final int severity;
        final String name;
        final byte[] bytes;

        Record(int severity, String name, byte[] bytes) {
            this.severity = severity;
            this.name = name;
            this.bytes = bytes;
        }
    }

    /** The fields of one request in the order they were written. */
    static final class Request {
        private final List<Object> fields;
        private int position;

        Request(List<Object> fields) {
            this.fields = fields;
        }

        boolean has() {
            return position < fields.size();
        }

        Object next() {
            return fields.get(position++);
        }

        int nextInt() {
            return ((Number) next()).intValue();
        }

        String nextString() {
            return (String) next();
        }

        boolean nextBoolean() {
            return (Boolean) next();
        }
    }

    private volatile List<Record> records = Collections.emptyList();
    private volatile List<File> recordFiles = Collections.emptyList();
    private volatile long lastUpdateSecs;
    private volatile int cacheMode;

    public static UdsEngine getInstance() {
        return instance;
    }

    ScanResponse dispatch(UdsProxy proxy, Request request, StreamRequest stream) {
        List<Object> out = new ArrayList<>();
        boolean ok;
        switch (proxy.name) {
            case FACADE:
                ok = facade(request, out);
                break;
            case BASES:
                ok = bases(request, out);
                break;
            case SCANNER:
                ok = scanner(proxy, request, stream, out);
                break;
            default:
                ok = false;
        }
        return new ScanResponse(ok, out);
    }

    private boolean facade(Request request, List<Object> out) {
        if (request.nextInt() != 0) {
            return false;
        }
        // init: the error, then the error's messages (the response's own flag is the result)
        out.add(0);
        out.add(0);
        return true;
    }

    private boolean bases(Request request, List<Object> out) {
        switch (request.nextInt()) {
            case 0: {
                String path = request.nextString();
                request.next(); // manifest
                request.next(); // stt
                int minSeverity = request.nextInt();
                // BasesStorage reads the code first, then load()'s messages.
                out.add(0, load(new File(path), minSeverity, out));
                return true;
            }
            case 2:
                out.add(records.size());
                out.add(lastUpdateSecs);
                return true;
            case 5: {
                List<Record> loaded = records;
                out.add(loaded.size());
                for (Record record : loaded) {
                    out.add(0); // item type
                    out.add(record.name);
                    out.add(1);
                    out.add(toHex(record.bytes));
                }
                out.add(loaded.size());
                for (Record record : loaded) {
                    out.add(java.util.regex.Pattern.quote(record.name));
                }
                return true;
            }
            case 6: {
                List<File> files = recordFiles;
                out.add(files.size());
                for (File file : files) {
                    out.add(file.getAbsolutePath());
                }
                return true;
            }
            case 8:
                cacheMode = request.nextInt();
                out.add(0);
                return true;
            case 10: {
                File roots = new File(request.nextString(), "kds_roots.json");
                out.add(roots.isFile() ? 0 : -3);
                return true;
            }
            default:
                return false;
        }
    }

    /** Loads the records; returns 0, or an error code whose messages are added to out. */
    private int load(File folder, int minSeverity, List<Object> out) {
        List<Record> loaded = new ArrayList<>();
        List<File> files = new ArrayList<>();
        Vector<String> messages = new Vector<>();
        long newest = 0;
        File[] list = folder.listFiles();
        if (list != null) {
            for (File file : list) {
                if (!file.isFile() || !file.getName().endsWith(RECORD_SUFFIX)) {
                    continue;
                }
                try {
                    for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                        line = line.trim();
                        if (line.isEmpty() || line.startsWith("#")) {
                            continue;
                        }
                        String[] parts = line.split(";", 3);
                        int severity = Integer.parseInt(parts[0].trim());
                        if (severity <= minSeverity) {
                            loaded.add(new Record(severity, parts[1].trim(), fromHex(parts[2].trim())));
                        }
                    }
                    files.add(file);
                    newest = Math.max(newest, file.lastModified());
                } catch (IOException | RuntimeException e) {
                    messages.add("Bad record file " + file.getName() + ": " + e.getMessage());
                }
            }
        }
        if (!messages.isEmpty()) {
            out.add(messages);
            return -7;
        }
        if (files.isEmpty()) {
            messages.add("No signature records in " + folder);
            out.add(messages);
            return -5;
        }
        records = loaded;
        recordFiles = files;
        lastUpdateSecs = newest / 1000;
        return 0;
    }

    private boolean scanner(UdsProxy proxy, Request request, StreamRequest stream, List<Object> out) {
        int op = request.nextInt();
        switch (op) {
            case 2: // create(id, type)
            case 3: // setMode(mode, 1)
                out.add(0);
                return true;
            case 4:
                out.add(records.size());
                return true;
            case 8:
                proxy.disabled = !request.nextBoolean();
                synchronized (proxy) {
                    proxy.notifyAll();
                }
                return true;
            case 7:
                proxy.stopRequested = true;
                proxy.disabled = false;
                synchronized (proxy) {
                    proxy.notifyAll();
                }
                return true;
            case 11:
                proxy.telemetry = request.has() ? (ScanTask) request.next() : null;
                return true;
            case 6:
                out.add(new File(request.nextString()).isDirectory());
                return true;
            case 0: {
                File folder = new File(request.nextString());
                @SuppressWarnings("unchecked")
                List<String> excludes = (List<String>) request.next();
                List<File> files = new ArrayList<>();
                collect(folder, excludes, files);
                out.add(files.size());
                return true;
            }
            case 10:
                // Self check: the bases must hold records.
                out.add(records.isEmpty() ? -56 : 0);
                return true;
            case 5: {
                int cleanMode = request.nextInt();
                File target = new File(request.nextString());
                ScanTask task = (ScanTask) request.next();
                if (!target.isFile()) {
                    out.add(-3);
                    return true;
                }
                out.add(scanFiles(proxy, Collections.singletonList(target), cleanMode, task));
                return true;
            }
            case 1: {
                int cleanMode = request.nextInt();
                File target = new File(request.nextString());
                @SuppressWarnings("unchecked")
                List<String> excludes = (List<String>) request.next();
                ScanTask task = (ScanTask) request.next();
                if (!target.exists()) {
                    out.add(-3);
                    return true;
                }
                List<File> files = new ArrayList<>();
                collect(target, excludes, files);
                out.add(scanFiles(proxy, files, cleanMode, task));
                return true;
            }
            case 9: {
                request.next(); // cleanMode
                String name = request.nextString();
                request.next(); // pipe
                request.next(); // url
                ScanTask task = (ScanTask) request.next();
                out.add(scanStream(name, stream, task));
                return true;
            }
            default:
                return false;
        }
    }

    private static void collect(File target, List<String> excludes, List<File> into) {
        String path = target.getAbsolutePath();
        for (String exclude : excludes) {
            if (path.equals(exclude) || path.startsWith(exclude + File.separator)) {
                return;
            }
        }
        if (target.isDirectory()) {
            File[] children = target.listFiles();
            if (children != null) {
                java.util.Arrays.sort(children);
                for (File child : children) {
                    collect(child, excludes, into);
                }
            }
        } else if (target.isFile()) {
            into.add(target);
        }
    }

    private int scanFiles(UdsProxy proxy, List<File> files, int cleanMode, ScanTask task) {
        ScanCallback callback = (ScanCallback) task.callback;
        proxy.stopRequested = false;
        int done = 0;
        for (File file : files) {
            if (!waitWhileDisabled(proxy) || proxy.stopRequested) {
                return -58;
            }
            long start = System.currentTimeMillis();
            String path = file.getAbsolutePath();
            if (report(callback, EVENT_BEGIN, 0, new ScanEventInfo(null, file.getName(), path, null), null) == 1) {
                return -58;
            }
            int answer;
            byte[] content;
            try {
                content = Files.readAllBytes(file.toPath());
            } catch (IOException | OutOfMemoryError e) {
                content = null;
            }
            if (content == null) {
                answer = report(callback, EVENT_ERROR, 1, new ScanEventInfo(null, file.getName(), path, null), null);
            } else {
                Record found = match(content);
                if (found == null) {
                    answer = report(callback, EVENT_CLEAN, 0, new ScanEventInfo(null, file.getName(), path, null), null);
                } else {
                    boolean deleted = cleanMode == CLEAN_DELETE && file.delete();
                    answer = report(callback, EVENT_DETECTED, deleted ? 1 : 0,
                            new ScanEventInfo(found.name, file.getName(), path, null), ThreatType.Malware);
                }
            }
            ScanTask telemetry = proxy.telemetry;
            if (telemetry != null) {
                ((TelemetryAdapter) telemetry.callback).onTelemetry(path, System.currentTimeMillis() - start);
            }
            done++;
            if (answer == 1 || report(callback, EVENT_PROGRESS, done, null, null) == 1) {
                return -58;
            }
        }
        report(callback, EVENT_FINISHED, 0, null, null);
        return 0;
    }

    private int scanStream(String name, StreamRequest stream, ScanTask task) {
        ScanCallback callback = (ScanCallback) task.callback;
        byte[] content;
        try (InputStream input = stream.open()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int read;
            while ((read = input.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            content = buffer.toByteArray();
        } catch (IOException e) {
            stream.error = e;
            return -6;
        }
        report(callback, EVENT_BEGIN, 0, new ScanEventInfo(null, name, null, null), null);
        Record found = match(content);
        if (found == null) {
            report(callback, EVENT_CLEAN, 0, new ScanEventInfo(null, name, null, null), null);
        } else {
            report(callback, EVENT_DETECTED, 0, new ScanEventInfo(found.name, name, null, null), ThreatType.Malware);
        }
        report(callback, EVENT_FINISHED, 0, null, null);
        return 0;
    }

    private static boolean waitWhileDisabled(UdsProxy proxy) {
        synchronized (proxy) {
            while (proxy.disabled && !proxy.stopRequested) {
                try {
                    proxy.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
        return true;
    }

    private static int report(ScanCallback callback, int type, int result, ScanEventInfo info, ThreatType threatType) {
        return callback.handleScanEvent(type, result, info, threatType).resultCode;
    }

    /** The name of the loaded record that the content holds, or null. */
    String threatIn(byte[] content) {
        Record found = match(content);
        return found == null ? null : found.name;
    }

    private Record match(byte[] content) {
        for (Record record : records) {
            if (indexOf(content, record.bytes) >= 0) {
                return record;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern) {
        if (pattern.length == 0) {
            return -1;
        }
        outer:
        for (int i = 0; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] fromHex(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
