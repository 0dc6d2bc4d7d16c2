/*
 * Drives the on-access monitor, the app-installation monitor and the signature check through their
 * interactors, on SdkBehindLicence and TestSchedulers. Every monitor reports through one
 * AntivirusInteractor. Its observeMonitors stream is subscribed when the test object is built and
 * copied into the reported queue. Each test polls that queue for what was reported and then checks
 * that nothing else follows. Files holding SdkStart.MARKER, and the marked file that
 * SdkStart.targets prepares, are what the SDK's test scanners report as THREAT. The signature
 * check is fed two certificates from the JDK's cacerts store.
 */
package ru.obretec.mobile.ebs.domain.kaspersky

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Environment
import com.norsavia.AppInstallationReceiver
import com.norsavia.SdkStart
import dagger.Lazy
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.obretec.ebs.common.storage.base.StringInMemoryKeyStorage
import ru.obretec.mobile.ebs.domain.antivirus.dev.AntivirusDevProcessor
import ru.obretec.mobile.ebs.domain.kaspersky.exception.SelfDefenseException
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.AntivirusInteractor
import ru.obretec.mobile.ebs.domain.kaspersky.repository.AntivirusRepository
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.SelfDefenseAppInstallationMonitor
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.SelfDefenseProtection
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.interactor.appInstallationMonitor.AppInstallationMonitorInteractor
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.interactor.onAccessMonitor.OnAccessMonitorInteractor
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.interactor.signatureCheck.SelfDefenseSignatureInteractor
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.provider.SelfDefenseSignatureCertProvider
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.repository.FileCertRepository
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.repository.WebCertRepository
import ru.obretec.mobile.ebs.ext.appComponent
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Self-defence through the app's interactors: the on-access and app-install monitors report the
 * threats the SDK finds to the antivirus interactor; the signature check compares the app's own.
 */
@RunWith(RobolectricTestRunner::class)
class SelfDefenseTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()
    private val storage = StringInMemoryKeyStorage()
    private val sdk = SdkBehindLicence()
    private val repository = AntivirusRepository(storage, AntivirusDevProcessor(Lazy { storage }), sdk)
    /**
     * Built from the app's component, so the interactor gets the app's real interactor and state
     * repository.
     */
    private val interactor = appComponent(app).let {
        AntivirusInteractor(sdk, TestSchedulers, repository, it.getAppInteractor(), it.getAppStateRepository())
    }
    /**
     * Subscribed during construction, before any test starts a monitor, so no report is missed; a
     * blocking queue lets a test wait with a timeout for reports that arrive asynchronously.
     */
    private val reported = LinkedBlockingQueue<Exception>().also { queue ->
        interactor.observeMonitors().subscribe { queue.add(it) }
    }

    /**
     * Casts a report to the malware-detected error; any other report, or null from a timed-out
     * poll, makes the cast throw and fails the test.
     */
    private fun threats(e: Exception?) = (e as SelfDefenseException.MalwareDetectedException).malwareList

    @Test
    fun onAccessMonitorReportsAThreatWrittenToTheStorage() {
        val storageDir = Environment.getExternalStorageDirectory().apply { mkdirs() }
        val monitor = OnAccessMonitorInteractor(sdk, TestSchedulers, interactor, repository)
        assertTrue(monitor.startMonitoring().blockingGet())
        try {
            File(storageDir, "clean-app.txt").writeText("nothing")
            // Only the file carrying the marker text should be reported; the clean one must stay
            // silent.
            File(storageDir, "marked-app.bin").writeText(SdkStart.MARKER)

            assertEquals(listOf(SdkStart.THREAT), threats(reported.poll(10, TimeUnit.SECONDS)))
            // A short second poll checks that nothing else was reported, the clean file included.
            assertNull(reported.poll(300, TimeUnit.MILLISECONDS))
        } finally {
            // Stopped in finally, so the on-access monitor does not keep watching after the test.
            sdk.stopMonitor()
        }
    }

    /**
     * Registers a fake package whose APK path is the given file, then hands the package-added
     * broadcast straight to the SDK's receiver, as the system would on install.
     */
    private fun install(name: String, apk: File) {
        val info = PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().also {
                it.packageName = name
                it.sourceDir = apk.path
                it.publicSourceDir = apk.path
            }
        }
        shadowOf(app.packageManager).installPackage(info)
        // The package: URI carries the package name, the form that ACTION_PACKAGE_ADDED uses.
        AppInstallationReceiver().onReceive(app, Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$name")))
    }

    @Test
    fun appInstallationMonitorReportsAnInstalledThreatUntilStopped() {
        SdkStart.scanner(com.norsavia.antivirus.impl.AvObjectScanner.ScannerType.OnAccess)
        val folder = SdkStart.targets(tmp.root)
        val monitor = AppInstallationMonitorInteractor(SelfDefenseAppInstallationMonitor(app, sdk), TestSchedulers, interactor, repository)

        assertTrue(monitor.startMonitoring().blockingGet())
        install("test.clean", File(folder, "clean.txt"))
        install("test.marked", File(folder, "marked.bin"))
        assertTrue(monitor.stopMonitoring().blockingGet())
        // Installed after the stop, so this one must not be reported.
        install("test.after", File(folder, "marked.bin"))

        // poll() is used without a wait because the receiver is called directly and the schedulers
        // run inline; exactly one threat is expected, from test.marked.
        assertEquals(listOf(SdkStart.THREAT), threats(reported.poll()))
        assertNull(reported.poll())
    }

    /**
     * Takes the first two certificates from the running JDK's cacerts store, which loads without a
     * password; one serves as the app's own and the other as a foreign one.
     */
    private fun certificates(): List<X509Certificate> {
        val cacerts = Paths.get(System.getProperty("java.home"), "lib", "security", "cacerts")
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        Files.newInputStream(cacerts).use { keyStore.load(it, null) }
        return keyStore.aliases().toList().take(2).map { keyStore.getCertificate(it) as X509Certificate }
    }

    @Test
    fun signatureCheckPassesOnlyTheAppsOwnCertificate() {
        val (own, other) = certificates()
        // The package's signature is set to the own certificate's DER encoding, which is what the
        // check compares against.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(Signature(own.encoded))
        // Both certificate repositories are passed as lambdas that build them.
        val provider = SelfDefenseSignatureCertProvider({ FileCertRepository(app) }, { WebCertRepository() })
        val check = SelfDefenseSignatureInteractor(SelfDefenseProtection(app, sdk), provider, TestSchedulers, repository)

        assertTrue(check.isAppSignatureCorrect(Single.just(own)).blockingGet())
        // A certificate that differs from the package signature fails with the wrong-signature
        // error.
        check.isAppSignatureCorrect(Single.just(other)).test().assertError(SelfDefenseException.AppSignatureWrongSingException)
        // At the refused licence the check does not run.
        SelfDefenseSignatureInteractor(SelfDefenseProtection(app, AntivirusSDK(app)), provider, TestSchedulers, repository)
            .isAppSignatureCorrect(Single.just(own)).test().assertError(SelfDefenseException.AppSignatureException)
    }
}
