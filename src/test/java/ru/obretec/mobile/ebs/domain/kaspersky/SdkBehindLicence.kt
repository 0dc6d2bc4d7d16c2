/*
 * Test double for the app's SDK entry. getAntivirus counts its calls in starts and hands back one
 * Antivirus built from SdkStart's scanners, in place of the one the base class would give. The
 * monitor listener and modes live in fields. The on-access monitor is created on the first
 * setMonitorState call and then reused, so stopMonitor has something to stop only after monitoring
 * was switched on.
 */
package ru.obretec.mobile.ebs.domain.kaspersky

import android.os.Environment
import com.norsavia.SdkStart
import com.norsavia.antivirus.Antivirus
import com.norsavia.antivirus.MonitorEventListener
import com.norsavia.antivirus.impl.AvObjectScanner.ScannerType
import io.reactivex.schedulers.Schedulers
import norsavia.core.EasyScannerImpl
import norsavia.core.OnAccessMonitor
import org.robolectric.RuntimeEnvironment
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider

/**
 * The app's SDK entry handing out the antivirus the SDK keeps behind its licence, made from the
 * SDK's own scanners as its tests make them (SdkStart); counts how often the app asks for it.
 */
class SdkBehindLicence : AntivirusSDK(RuntimeEnvironment.getApplication()) {
    var starts = 0
    private val context = RuntimeEnvironment.getApplication()
    private var monitor: OnAccessMonitor? = null
    private var listener: MonitorEventListener? = null
    private var scanMode = 0
    private var cleanMode = 2

    private val antivirus = object : Antivirus {
        override fun getMonitoringListener() = null
        // Each setter returns the previous value and stores the new one, through also.
        override fun setMonitorListener(l: MonitorEventListener?) = listener.also { listener = l }
        override fun setMonitorScanMode(mode: Int) = scanMode.also { scanMode = mode }
        override fun setMonitorCleanMode(mode: Int) = cleanMode.also { cleanMode = mode }
        override fun setMonitorState(enabled: Boolean) {
            // The monitor watches the external storage root and is made only once; its factory
            // asks SdkStart for an on-access scanner.
            val m = monitor ?: OnAccessMonitor(context, Environment.getExternalStorageDirectory()) {
                SdkStart.scanner(ScannerType.OnAccess)
            }.also { monitor = it }
            // The modes and listener are read at each call, so they take effect only if they are
            // set before the state changes.
            m.setState(enabled, scanMode, cleanMode, listener)
        }
        override fun isMonitorActive() = monitor?.isActive == true
        override fun initAntivirus(context: android.content.Context?, scanTemp: String?, monitorTemp: String?) {}
        override fun isInitialized() = true
        override fun createScanner() = SdkStart.scanner(ScannerType.OnDemand)
        override fun createMultithreadedScanner(scanners: Int, requests: Int) = throw UnsupportedOperationException()
        override fun createEasyScanner() = EasyScannerImpl(context, SdkStart.scanner(ScannerType.OnDemand))
    }

    override fun getAntivirus(): Antivirus {
        // Counted before returning, so tests can tell whether an interactor reached the SDK at
        // all.
        starts++
        return antivirus
    }

    /**
     * Does nothing if monitoring was never enabled, since monitor is then still null.
     */
    fun stopMonitor() = monitor?.setState(false, scanMode, cleanMode, listener)
}

/** Everything on the calling thread, so a test reads results as they come. */
object TestSchedulers : ISchedulersProvider {
    override fun ui() = Schedulers.trampoline()
    override fun io() = Schedulers.trampoline()
    override fun computation() = Schedulers.trampoline()
    override fun background() = Schedulers.trampoline()
}
