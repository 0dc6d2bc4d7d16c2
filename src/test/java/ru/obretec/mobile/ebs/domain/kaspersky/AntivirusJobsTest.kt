package ru.obretec.mobile.ebs.domain.kaspersky

import android.os.Environment
import com.norsavia.SdkStart
import dagger.Lazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.obretec.ebs.common.storage.base.StringInMemoryKeyStorage
import ru.obretec.mobile.ebs.domain.antivirus.dev.AntivirusDevProcessor
import ru.obretec.mobile.ebs.domain.kaspersky.easyScanner.EasyScannerAntivirus
import ru.obretec.mobile.ebs.domain.kaspersky.easyScanner.interactor.EasyScannerInteractor
import ru.obretec.mobile.ebs.domain.kaspersky.exception.AntivirusSDKException
import ru.obretec.mobile.ebs.domain.kaspersky.exception.EasyScannerException
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.AntivirusInteractor
import ru.obretec.mobile.ebs.domain.kaspersky.repository.AntivirusRepository
import ru.obretec.mobile.ebs.ext.appComponent
import java.time.LocalDateTime

/**
 * The antivirus jobs through the app's own interactors: the bases update and its interval, and the
 * easy scanner behind the licence and at it.
 */
@RunWith(RobolectricTestRunner::class)
class AntivirusJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val storage = StringInMemoryKeyStorage()
    private val devProcessor = AntivirusDevProcessor(Lazy { storage })
    private val sdk = SdkBehindLicence()
    private val repository = AntivirusRepository(storage, devProcessor, sdk)

    private fun interactor(): AntivirusInteractor {
        val component = appComponent(app)
        return AntivirusInteractor(sdk, TestSchedulers, repository, component.getAppInteractor(), component.getAppStateRepository())
    }

    @Test
    fun basesUpdateRunsOnlyOnceTheIntervalHasPassed() {
        val interactor = interactor()
        // Never updated: the update goes to the SDK, whose updater stops at its licence check, so
        // no update time is kept and the next call tries again.
        interactor.updateAntivirus().blockingAwait()
        assertEquals(1, sdk.starts)
        assertNull(repository.getUpdateTime())

        // Updated an hour ago, within the 4 h default: nothing is asked of the SDK.
        repository.setUpdateTime(LocalDateTime.now().minusHours(1))
        interactor.updateAntivirus().blockingAwait()
        assertEquals(1, sdk.starts)

        // A shorter interval from the developer settings lets it run again.
        devProcessor.setUpdateTime(30 * 60)
        interactor.updateAntivirus().blockingAwait()
        assertEquals(2, sdk.starts)
    }

    @Test
    fun easyScannerFindsTheThreatInTheSharedStorage() {
        SdkStart.targets(Environment.getExternalStorageDirectory().apply { mkdirs() })
        val scanner = EasyScannerInteractor(EasyScannerAntivirus(sdk), TestSchedulers, repository)

        // Basic mode scans the installed apps alone: clean, and dev mode is cleared.
        devProcessor.setEasyScannerMode(0)
        assertTrue(scanner.scan().blockingGet().malwareList.isEmpty())

        // Full mode adds the shared storage, where the test bases name the marked file.
        devProcessor.setEasyScannerMode(4)
        val error = scanner.scan().test().await().errors().single()
        assertEquals(listOf(SdkStart.THREAT), (error as EasyScannerException.MalwareDetectedException).malwareList)
    }

    @Test
    fun easyScannerAtTheRefusedLicenceFailsToStart() {
        val scanner = EasyScannerInteractor(EasyScannerAntivirus(AntivirusSDK(app)), TestSchedulers, repository)
        scanner.scan().test().assertError(EasyScannerException.InitException)
        // Nothing was made, so stopping has nothing to stop.
        scanner.stopScan()
    }

    @Test
    fun withTheEasyScannerOffNothingIsScanned() {
        devProcessor.setUseEasyScanner(false)
        val result = EasyScannerInteractor(EasyScannerAntivirus(sdk), TestSchedulers, repository).scan().blockingGet()
        assertEquals(0, result.filesScanned)
        assertEquals(0, sdk.starts)
        assertFalse(result.isRooted)
    }

    @Test
    fun protectionStartsWithTheSdkAndFailsAtTheRefusedLicence() {
        val component = appComponent(app)
        val atLicence = AntivirusInteractor(AntivirusSDK(app), TestSchedulers, repository, component.getAppInteractor(), component.getAppStateRepository())
        atLicence.startProtection().test().assertError(AntivirusSDKException.InitException)
    }
}
