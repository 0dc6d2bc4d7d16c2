/*
 * Builds a DevInteractor over the app component's storage and one shared DevProcessor, and a new
 * interactor for each step, as each visit of the menu would. Each check saves values through one
 * interactor and reads them back through a fresh one and through the processor. Setters and
 * getters pair up by the field they touch, not by their names: setCacheSize, for instance, writes
 * the pin lifetime that comes back as pinCodeMinutes. Trampoline schedulers run every Rx call on
 * the calling thread, so a blocking call returns only after its write is done.
 */
package ru.obretec.mobile.ebs.model.interactor.dev

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.model.entity.dev.CodeState
import ru.obretec.mobile.ebs.model.repository.partners.IPartnersRepository
import ru.obretec.mobile.ebs.model.repository.stories.IStoriesRepository

/**
 * What the dev screens save through DevInteractor is what they read back on the next visit and
 * what the app reads from DevProcessor.
 */
@RunWith(RobolectricTestRunner::class)
class DevInteractorTest {

    /**
     * Built from the application with no activity, so all values go to the app's own storage.
     */
    private val component = appComponent(RuntimeEnvironment.getApplication())
    /**
     * One processor for every interactor, so it sees whatever any of them wrote.
     */
    private val processor = component.getDevProcessor()

    /**
     * Trampoline for all four schedulers, so no write is still running on another thread when it
     * is read.
     */
    private val schedulers = object : ISchedulersProvider {
        override fun ui() = Schedulers.trampoline()
        override fun io() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
        override fun background() = Schedulers.trampoline()
    }

    // Neither the registration server nor the partners' and stories' caches take part here.
    private val registration = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IRegistrationInteractor::class.java)) { _, _, _ ->
        throw UnsupportedOperationException()
    } as IRegistrationInteractor
    /**
     * Both caches clear at once without doing anything.
     */
    private val partners = object : IPartnersRepository { override fun clear() = Completable.complete() }
    private val stories = object : IStoriesRepository { override fun clear() = Completable.complete() }

    /** A dev menu's interactor: each visit of the menu builds its own. */
    private fun interactor() = DevInteractor(
        partners, stories, component.getAppInteractor(), component.getAppKeyStorage(), schedulers,
        DevFileManager(RuntimeEnvironment.getApplication()), processor, registration,
        component.getAppStateRepository(), component.getAntivirusDevProcessor()
    )

    @Test
    fun lifetimesAreKeptInMillisAndShownInTheScreensUnits() {
        interactor().run {
            // 5 × 60 000 = 300 000 ms, shown to the screen as 5 minutes.
            setCacheSize(5 * 60_000L).blockingAwait()
            // 7 000 ms is shown to the screen as 7 seconds.
            setTimeoutMillis(7_000L).blockingAwait()
        }
        val state = interactor().getServerConfig().blockingGet()
        assertEquals(5L, state.pinCodeMinutes)
        assertEquals(7L, state.verificationInterruptedScreenShowTimeSeconds)
        assertEquals(300_000L, processor.getPinLifeTimeMillis())
        assertEquals(7_000L, processor.getVerificationInterrupted())

        // The screen shows 0 minutes after a reset while the processor holds -1.
        assertEquals(0L, interactor().resetPincodeLifetime().blockingGet().pinCodeMinutes)
        assertEquals(-1L, processor.getPinLifeTimeMillis())
    }

    @Test
    fun switchesAreReadBackByTheirScreensAndTheApp() {
        interactor().run {
            // The four switches are read back in this same order, through getters with other
            // names: true, true, true, then false.
            setNetworkMock(true).blockingAwait()
            setMockNotifications(true).blockingAwait()
            setVerboseLogging(true).blockingAwait()
            setAnalyticsEnabled(false).blockingAwait()
        }
        interactor().run {
            assertTrue(getSessionToken().blockingGet())
            assertTrue(getNetworkStatus().blockingGet())
            assertTrue(getEnvironmentName().blockingGet().isShowDebugInfo)
            assertFalse(getFeatureFlags().blockingGet().isDevAuth)
        }
        assertTrue(processor.isUseExternalStorage())
        assertTrue(processor.isBioSampleFileCopyingEnabled())
        assertTrue(processor.isShowPassportScanDebugInfo())
        assertFalse(processor.isAuthDelegateEnabled())
    }

    @Test
    fun selfRegistrationCodesAndMocksAreReadBackInTheirFields() {
        interactor().run {
            // The six values come back in this order as CodeState's fields. The Long values come
            // back as strings.
            setSessionTimeout(500L).blockingAwait()
            setRetryDelay(404L).blockingAwait()
            setProxyHost("MREC-0001").blockingAwait()
            setServerUrl("http://selfreg/").blockingAwait()
            setBiometricEnabled(true).blockingAwait()
            setMockPayments(false).blockingAwait()
        }
        assertEquals(CodeState("500", "404", "MREC-0001", "http://selfreg/", true, false), interactor().getDeviceId().blockingGet())
        // The reset returns the whole state after the reset, and the photo code in it is checked.
        assertEquals("999", interactor().resetBkkPhotoCode().blockingGet().bkkPhotoCode)
        // The URL saved through setServerUrl is what the processor gives as the self-registration
        // API address.
        assertEquals("http://selfreg/", processor.getSelfRegApiUrl())
    }

    @Test
    fun skziSwitchesAndTheInstanceIdAreShownAsSaved() {
        interactor().run {
            // Read back in order as the first four fields of the state getPushToken returns.
            setStrictSsl(true).blockingAwait()
            setPinEnabled(false).blockingAwait()
            setTutorialShown(true).blockingAwait()
            setDevModeEnabled(true).blockingAwait()
        }
        val state = interactor().getPushToken().blockingGet()
        assertTrue(state.rngThrowCheckException)
        assertFalse(state.crlThrowLoadException)
        assertTrue(state.crlIsCheckExpired)
        assertTrue(state.isCheckEsiaAuthUrlEnabled)
        assertEquals(component.getAppStateRepository().getInstanceId(), state.instanceId)
        // With the first flag on, the processor's filterRngCheck turns true into false.
        assertFalse(processor.filterRngCheck(true))
        assertTrue(processor.isCrlCheckExpired())
    }

    @Test
    fun antivirusSettersGiveTheStateAfterTheWrite() {
        // Each antivirus setter returns the whole antivirus state after its write, not just the
        // value it changed.
        val state = interactor().setIsUseRootDetector(false).blockingGet()
        assertFalse(state.isUseRootDetector)
        assertEquals(24L, interactor().setUpdatePeriod(24L).blockingGet().antivirusUpdateInterval)
        assertFalse(interactor().getAntivirusState().blockingGet().isUseRootDetector)
    }

    @Test
    fun aSavedSettingMarksTheMenuChangedUntilItRestarts() {
        // A single instance: printState turns isLoggingEnabled on for it, and forceRestart turns
        // it off again.
        val devInteractor = interactor()
        assertFalse(devInteractor.isLoggingEnabled())
        devInteractor.printState()
        assertTrue(devInteractor.isLoggingEnabled())
        devInteractor.forceRestart()
        assertFalse(devInteractor.isLoggingEnabled())
    }
}
