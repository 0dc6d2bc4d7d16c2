package norsavia.core;

import com.norsavia.updater.UpdateTransport;
import com.norsavia.updater.impl.CallbackTypes;
import com.norsavia.updater.impl.PublishMessageCode;
import com.norsavia.updater.impl.UpdateState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the native bases updater and its update server. The source holds "index", one
 * line a file: "name sha-256"; the files whose digest differs from the bases folder's copy are
 * downloaded through the transport and written there. Events go to the handler as the native
 * updater sends them. Returns 0 when files were updated, 1 when all were current, 2 when the
 * source can't be read, 3 when the listener stopped the update.
 */
public final class NativeUpdater {
    private NativeUpdater() {
    }

    public static int update(String url, File bases, UpdateTransport transport, UpdateEventHandler handler) {
        String base = url.endsWith("/") ? url : url + "/";
        if (send(handler, CallbackTypes.EventSourceSelected, url)) {
            return 3;
        }
        send(handler, CallbackTypes.EventPublishMessage, PublishMessageCode.TaskStarted.ordinal(), "", "");
        List<String> wanted = new ArrayList<>();
        try {
            for (String line : new String(read(transport, base + "index"), StandardCharsets.UTF_8).split("\n")) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length == 2 && !parts[0].contains("/")) {
                    File local = new File(bases, parts[0]);
                    if (!local.isFile() || !parts[1].equalsIgnoreCase(sha256(Files.readAllBytes(local.toPath())))) {
                        wanted.add(parts[0]);
                    }
                }
            }
            List<byte[]> contents = new ArrayList<>();
            for (String name : wanted) {
                if (send(handler, CallbackTypes.EventProgress, (byte) UpdateState.Downloading.ordinal(),
                        100 * contents.size() / wanted.size(), contents.size(), wanted.size())) {
                    return 3;
                }
                contents.add(read(transport, base + name));
                send(handler, CallbackTypes.EventPublishMessage, PublishMessageCode.FileDownloaded.ordinal(), name, "");
            }
            if (wanted.isEmpty()) {
                send(handler, CallbackTypes.EventKashellResult, (byte) 1);
                return 1;
            }
            if (send(handler, CallbackTypes.EventProgress, (byte) UpdateState.Installing.ordinal(), 100, wanted.size(), wanted.size())) {
                return 3;
            }
            for (int i = 0; i < wanted.size(); i++) {
                Files.write(new File(bases, wanted.get(i)).toPath(), contents.get(i));
                send(handler, CallbackTypes.EventPublishMessage, PublishMessageCode.FileUpdated.ordinal(), wanted.get(i), "");
            }
        } catch (IOException | RuntimeException e) {
            send(handler, CallbackTypes.EventUpdateError, String.valueOf(e.getMessage()));
            send(handler, CallbackTypes.EventKashellResult, (byte) 2);
            return 2;
        }
        send(handler, CallbackTypes.EventKashellResult, (byte) 0);
        return 0;
    }

    private static byte[] read(UpdateTransport transport, String url) throws IOException {
        try (InputStream in = transport.open(url).getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Returns whether the handler asked to stop. */
    private static boolean send(UpdateEventHandler handler, CallbackTypes type, Object... fields) {
        List<Object> values = new ArrayList<>();
        values.add((byte) type.ordinal());
        values.addAll(Arrays.asList(fields));
        UpdateEventResponse cb = new UpdateEventResponse();
        handler.handleEvent(new ScanResponse(true, values), cb);
        return cb.result;
    }

    static String sha256(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
