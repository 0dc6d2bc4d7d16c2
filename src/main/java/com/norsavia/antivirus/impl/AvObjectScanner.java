/*
 * Client-side handle to a remote scanner reached through a UdsSession, a channel and a proxy. Each
 * operation builds a request on the proxy, puts a leading integer and its arguments in sequence,
 * and reads an int back or sends without waiting. create must run first: it opens the channel,
 * gets the proxy, registers the scanner under an id and type, and throws unless the remote side
 * answers 0. scanStream pushes one object through a Pipe and returns negative codes for local
 * failures, and the finalizer releases the proxy, remote reference and channel.
 */
package com.norsavia.antivirus.impl;

import com.dorrarex.components.io.IoUtils;
import com.norsavia.pipes.Pipe;
import com.norsavia.statistics.KsnThreatStatProcessingMode;

import java.io.IOException;
import java.io.InputStream;

import norsavia.core.HandleCloser;
import norsavia.core.MonitorConfig;
import norsavia.core.PipeStreamRequest;
import norsavia.core.ScanCallback;
import norsavia.core.ScanRequestBuilder;
import norsavia.core.ScanResponse;
import norsavia.core.ScanTask;
import norsavia.core.StreamRequest;
import norsavia.core.TelemetryAdapter;
import norsavia.core.UdsChannel;
import norsavia.core.UdsConfig;
import norsavia.core.UdsFactory;
import norsavia.core.UdsProxy;
import norsavia.core.UdsRemoteRef;
import norsavia.core.UdsSession;
import norsavia.core.UdsSessionFactory;

public final class AvObjectScanner {

    UdsSession session;
    UdsProxy proxy;
    // The names ScannerImpl reaches the same session and proxy by.
    UdsProxy remote;
    UdsSession taskFactory;
    private UdsRemoteRef remoteRef;
    private UdsChannel channel;
    private TelemetryAdapter telemetry;

    /**
     * Returns 0 both when the response fails and when the remote side answers 0.
     */
    public final int getStatus() {

        final ScanRequestBuilder req = proxy.newRequest();
        req.put(4);

        final ScanResponse res = req.execute();

        final boolean success = res.isSuccess();
        if (success) {
            return res.readInt();
        }

        return 0;
    }

    final int scanStream(InputStream input, String fileName, String objname, String url,
                         ScanCallback client, KsnThreatStatProcessingMode ksnRequestMode) {

        // Refreshes the MonitorConfig limit from the remote status before every scan, one extra
        // round trip per call.
        MonitorConfig.setLimit(getStatus());

        ScanTask task = null;
        try {
            final Pipe pipe = new Pipe(objname);

            // The task carries the callback to the remote side and is closed in finally whatever
            // the outcome.
            task = session.createTask(client);
            final ScanRequestBuilder req = proxy.newRequest();
            // Values are written in sequence with no names, so their order and types must stay as
            // they are.
            req.put(9);
            req.put(2);
            req.put(MonitorConfig.encode(fileName));
            req.put(objname);

            req.put(url);
            req.put(task);
            req.put(false);
            req.put(ksnRequestMode.getId());

            final StreamRequest stream =
                    new PipeStreamRequest(pipe, input);

            // Results: -23 if the stream side recorded an error (checked before the response), the
            // remote int on success, -19 on a failed response, -6 on IOException.
            final ScanResponse ret = req.execute(stream);

            if (stream.error != null) {
                return -23;
            }

            return ret.isSuccess() ? ret.readInt() : -19;
        } catch (IOException e) {
            return -6;
        } finally {
            HandleCloser.close(task);
        }
    }

    /**
     * The proxy and session are also stored under the remote and taskFactory names before
     * registration. Registration sends the id and the ScannerType ordinal, so that enum's order is
     * part of the request.
     */
    static AvObjectScanner create(UdsFactory factory, String id, UdsConfig config, ScannerType type) {

        final AvObjectScanner scanner = new AvObjectScanner();
        final UdsSession session = scanner.session = UdsSessionFactory.createSession();

        try {
            scanner.channel = factory.createChannel(config.getEndpoint(), session);
        } catch (IOException e) {
            throw new RuntimeException("Failed to create scanner", e);
        }

        scanner.remoteRef = session.createRemoteRef(scanner.channel);
        final UdsProxy scannerProxy = scanner.proxy =
                (UdsProxy) scanner.remoteRef.getProxy("com.norsavia.antivirus.impl.AvObjectScanner");
        scanner.remote = scannerProxy;
        scanner.taskFactory = session;

        final ScanRequestBuilder req = scannerProxy.newRequest();
        req.put(2);
        req.put(id);
        req.put(type.ordinal());

        final ScanResponse res = req.execute();

        // -2 is reported only when the response itself fails; any nonzero remote code appears in
        // the exception message.
        int result = -2;
        if (res.isSuccess()) {
            result = res.readInt();

            if (result == 0) {
                return scanner;
            }
        }

        throw new RuntimeException("Failed to create scanner - error: " + result);
    }

    /**
     * A failed response returns without error; only a successful response carrying a negative
     * value throws.
     */
    final void setMode(int mode) {

        final ScanRequestBuilder req = proxy.newRequest();
        req.put(3);

        req.put(mode);
        req.put(1);

        final ScanResponse res = req.execute();

        final boolean success = res.isSuccess();
        if (success) {
            int ret = res.readInt();
            if (ret < 0)
                throw new RuntimeException("Unknown error in the native part");
        }
    }

    /**
     * With a null adapter no task is put, so the request holds only its leading integer; it is
     * sent without waiting for a reply.
     */
    final void setTelemetry(TelemetryAdapter telemetry) {
        this.telemetry = telemetry;

        final ScanTask task = telemetry == null ? null : session.createTask(telemetry);

        final ScanRequestBuilder req = proxy.newRequest();
        req.put(11);
        if (task != null)
            req.put(task);
        req.sendAsync();
    }

    /**
     * Sent asynchronously, so no result or error reaches the caller.
     */
    public final void setEnabled(boolean enabled) {
        final ScanRequestBuilder req = proxy.newRequest();
        req.put(8);
        req.put(enabled);
        req.sendAsync();
    }

    private AvObjectScanner() {
    }

    /** Which scanner the engine creates: on demand or the on-access monitor's. */
    public enum ScannerType {
        OnDemand, OnAccess
    }

    final void setScanMode(int mode) {
        setMode(mode);
    }

    // A paused scanner is a disabled one on the remote side.
    final void setPaused(boolean paused) {
        setEnabled(!paused);
    }

    final void setTelemetryAdapter(TelemetryAdapter adapter) {
        setTelemetry(adapter);
    }

    // The engine object's identity, kept alive by MonitorConfig while a scan runs.
    final long getEngineHandle() {
        return System.identityHashCode(proxy);
    }

    /**
     * Releases in reverse order of creation: proxy, remote reference, then channel.
     */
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
}
