/*
 * Serves the antivirus as one process-wide instance whose initAntivirus must succeed before
 * scanners or the monitor can be made: it checks the licence, creates the bases storage in the SDK
 * bases folder over the "engine" endpoint, then connects the facade. Every scanner, on-demand or
 * on-access, shares the same factory and config and takes its name from one counter. Monitor
 * settings sit in volatile fields and reach the on-access monitor only when setMonitorState runs.
 */
package norsavia.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;

import com.norsavia.antivirus.Antivirus;
import com.norsavia.antivirus.MonitorEventListener;
import com.norsavia.antivirus.MonitoringListener;
import com.norsavia.antivirus.Scanner;
import com.norsavia.antivirus.easyscanner.EasyScanner;
import com.norsavia.antivirus.impl.AvObjectScanner;
import com.norsavia.antivirus.impl.BasesStorage;
import com.norsavia.antivirus.impl.ScannerImpl;
import com.norsavia.antivirus.impl.UdsFacade;
import com.norsavia.antivirus.multithread.MultithreadedScanner;
import com.norsavia.impl.NorsaViaImpl;
import com.norsavia.license.LicenseChecker;
import com.norsavia.license.SdkLicenseViolationException;
import com.norsavia.updater.impl.ComponentType;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The antivirus over the engine: initAntivirus loads the bases and connects the facade, then
 * scanners are made on the same engine endpoint.
 */
public final class AntivirusProvider implements Antivirus {
    /**
     * Built eagerly; getInstance returns this one object.
     */
    private static final AntivirusProvider instance = new AntivirusProvider();
    private static final String ENDPOINT = "engine";

    private final UdsFactory factory = new UdsFactory();
    private final UdsConfig config = new UdsConfig(ENDPOINT);
    /**
     * One counter for "ods" and "oas" scanners, so their names differ: a first scan scanner is
     * "ods1", then a monitor scanner "oas2".
     */
    private final AtomicInteger scanners = new AtomicInteger();
    private volatile Context context;
    private volatile UdsFacade facade;
    private volatile String scanTempPath;
    private volatile String monitorTempPath;
    private volatile MonitorEventListener monitorListener;
    private volatile int monitorScanMode;
    /**
     * Starts at 2, one of the two values setMonitorCleanMode accepts.
     */
    private volatile int monitorCleanMode = 2;
    private volatile boolean monitorEnabled;
    private OnAccessMonitor monitor;

    public static Antivirus getInstance() {
        return instance;
    }

    /** The app passes the scan and monitor temp folders as the two strings. */
    @Override
    public synchronized void initAntivirus(Context context, String scanTempPath, String monitorTempPath) {
        // A repeated call returns here without changing the context or temp paths; facade is set
        // last, so a call that threw can be retried.
        if (facade != null) {
            return;
        }
        // The antivirus sits behind the licence, as the SDK's other features do.
        if (!LicenseChecker.isLicenseValid()) {
            throw new IllegalStateException(new SdkLicenseViolationException());
        }
        String bases = NorsaViaImpl.getInstance().getComponentFolder(ComponentType.Bases).getAbsolutePath();
        String error;
        try {
            // Yields an error message, or null on success; both failure paths throw before any
            // field is written.
            error = BasesStorage.create(factory, bases, config, 0, false);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot reach the engine", e);
        }
        if (error != null) {
            throw new IllegalStateException(error);
        }
        // The application context is kept when there is one, so the singleton does not hold on to
        // the passed context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.scanTempPath = scanTempPath;
        this.monitorTempPath = monitorTempPath;
        // Written last because isInitialized and checkInitialized test facade, and context must
        // already be set when they pass.
        facade = UdsFacade.connect(factory, config, null);
    }

    @Override
    public boolean isInitialized() {
        return facade != null;
    }

    private void checkInitialized() {
        if (facade == null) {
            throw new IllegalStateException("Antivirus is not initialized");
        }
    }

    @Override
    public Scanner createScanner() {
        return newScanner();
    }

    private ScannerImpl newScanner() {
        checkInitialized();
        // Each call makes a new scanner; successive names run "ods1", "ods2" and so on.
        return new ScannerImpl(context, factory, "ods" + scanners.incrementAndGet(), config, ownSignatures(),
                AvObjectScanner.ScannerType.OnDemand);
    }

    // The app's own signatures let the suspicious handler tell its own files apart.
    private Signature[] ownSignatures() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return info.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            // On lookup failure the scanner gets null signatures.
            return null;
        }
    }

    @Override
    public MultithreadedScanner createMultithreadedScanner(int maxParallelScanners, int maxParallelRequests) {
        checkInitialized();
        // Each scanner the multithreaded scanner needs comes from newScanner, with its own "ods"
        // name.
        return new MultithreadedScannerImpl(this::newScanner, maxParallelScanners);
    }

    @Override
    public EasyScanner createEasyScanner() {
        // newScanner throws before initialization, so this needs initAntivirus as well.
        return new EasyScannerImpl(context, newScanner());
    }

    @Override
    public MonitoringListener getMonitoringListener() {
        return null;
    }

    /** Returns the listener it replaces. */
    @Override
    public MonitorEventListener setMonitorListener(MonitorEventListener listener) {
        MonitorEventListener previous = monitorListener;
        monitorListener = listener;
        return previous;
    }

    /** Returns the mode it replaces. */
    @Override
    public int setMonitorScanMode(int scanMode) {
        int previous = monitorScanMode;
        monitorScanMode = scanMode;
        return previous;
    }

    /** Only clean modes 2 and 5 exist, as for the scanner; returns the mode it replaces. */
    @Override
    public int setMonitorCleanMode(int type) {
        // Any other value, 3 for example, throws and leaves the current mode unchanged.
        if (type != 2 && type != 5) {
            throw new IllegalArgumentException("Incorrect cleanMode");
        }
        int previous = monitorCleanMode;
        monitorCleanMode = type;
        return previous;
    }

    @Override
    public synchronized void setMonitorState(boolean enabled) {
        checkInitialized();
        // The monitor is made once, over the external storage root, with a supplier of "oas"
        // scanners; later calls reuse it.
        if (monitor == null) {
            monitor = new OnAccessMonitor(context, Environment.getExternalStorageDirectory(),
                    () -> new ScannerImpl(context, factory, "oas" + scanners.incrementAndGet(), config, ownSignatures(),
                            AvObjectScanner.ScannerType.OnAccess));
        }
        // Mode and listener changes made after this call reach the monitor only at the next
        // setMonitorState.
        monitor.setState(enabled, monitorScanMode, monitorCleanMode, monitorListener);
        monitorEnabled = enabled;
    }

    @Override
    public boolean isMonitorActive() {
        // Also false before initialization, even if the flag was set.
        return monitorEnabled && facade != null;
    }
}
