/*
 * Robolectric tests that start MainActivity and follow the antivirus check it runs as its first
 * screen. The first two tests watch the app's own interactor from the activity's component: with
 * the phone-state permission granted, the check ends Failed with the SDK's init exception and
 * AntivirusFragment shows its error view; without the permission, the screen asks for it and the
 * check stays Idle. The third test waits for that refusal first. It then builds its own
 * interactor, launcher and presenter on one SdkBehindLicence with scan mode 4, and runs them
 * twice: once with a marked file in external storage, once with that storage emptied. idleUntil
 * pumps the main looper while the check works on other threads.
 */
package ru.obretec.mobile.ebs.ui.antivirus

import android.Manifest
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norsavia.SdkStart
import dagger.Lazy
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.SchedulersProvider
import ru.obretec.ebs.common.storage.base.StringInMemoryKeyStorage
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.domain.antivirus.dev.AntivirusDevProcessor
import ru.obretec.mobile.ebs.domain.kaspersky.SdkBehindLicence
import ru.obretec.mobile.ebs.domain.kaspersky.TestSchedulers
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.rootDetector.IRootDetectorInteractor
import ru.obretec.mobile.ebs.domain.kaspersky.easyScanner.EasyScannerAntivirus
import ru.obretec.mobile.ebs.domain.kaspersky.easyScanner.interactor.EasyScannerInteractor
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.AntivirusInteractor
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.AntivirusLauncher
import ru.obretec.mobile.ebs.domain.kaspersky.repository.AntivirusRepository
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.SelfDefenseAppInstallationMonitor
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.interactor.appInstallationMonitor.AppInstallationMonitorInteractor
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.interactor.onAccessMonitor.OnAccessMonitorInteractor
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.domain.kaspersky.exception.AntivirusSDKException
import ru.obretec.mobile.ebs.domain.kaspersky.exception.EasyScannerException
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.AntivirusState
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.presentation.antivirus.AntivirusPresenter
import ru.obretec.mobile.ebs.presentation.antivirus.AntivirusView
import ru.obretec.mobile.ebs.ui.onboarding.OnboardingFragment
import ru.obretec.mobile.ebs.ui.main.MainActivity
import ru.obretec.mobile.ebs.ui.widget.ErrorView

/**
 * The app's first screen: the antivirus check from MainActivity's start, on the licence server's
 * stand-in, which refuses.
 */
@RunWith(RobolectricTestRunner::class)
class AntivirusScreenTest {

    /**
     * Collects the text of every TextView under the view, depth first in child order. Views that
     * are neither TextView nor ViewGroup add nothing, so a view with no TextView gives an empty
     * list.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    // The check runs off the main thread and reports back on it.
    private fun idleUntil(condition: () -> Boolean) {
        // The wait is capped at 20 seconds. On timeout the loop just returns, so the caller's cast
        // or assertion is what reports the failure.
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Runs whatever the background work has posted to the main looper so far. The sleep
            // then gives that work time to post more before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aRefusedLicenceEndsTheCheckOnTheErrorScreen() {
        // Granted before the activity starts, so the check gets past the permission request that
        // the second test stops at.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Taken from the activity's own component, so this is the interactor that the app's check
        // actually drives.
        val interactor = appComponent(activity).getAntivirusInteractor()
        idleUntil { interactor.getState() is AntivirusState.Failed }

        // Throws ClassCastException here if idleUntil timed out in another state.
        val state = interactor.getState() as AntivirusState.Failed
        assertEquals(AntivirusSDKException.InitException, state.t)
        // container_layout holds the current screen; after the failure it is still the antivirus
        // screen, not a later one.
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container_layout)!!
        assertTrue(screen is AntivirusFragment)
        val error = screen.requireView().findViewById<ErrorView>(R.id.error_view)!!
        assertEquals(View.VISIBLE, error.visibility)
        // The error title is found among all texts of the error view rather than by a child id.
        assertTrue(texts(error).contains(activity.getString(R.string.default_error_title)))
    }

    @Test
    fun withoutThePhoneStatePermissionTheScreenAsksForIt() {
        // No permission is granted here, unlike the first test.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // lastRequestedPermission is the most recent request Robolectric recorded for this
        // activity.
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.READ_PHONE_STATE))
        // The check never started, so the interactor is still in its Idle state.
        assertEquals(AntivirusState.Idle, appComponent(activity).getAntivirusInteractor().getState())
    }

    /** The screen's side of the presenter: its finish goes back to the presenter, as the fragment's does. */
    private class ScreenView : AntivirusView {
        /**
         * Set by check() before attachView. Calling openNextScreen before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var presenter: AntivirusPresenter
        /**
         * Stays null unless the presenter reports an error; the clean run asserts exactly that.
         */
        var error: ErrorInfo? = null
        override fun openNextScreen() = presenter.openNextScreen()
        /**
         * Keeps only errorInfo; every action and flag passed with it is dropped.
         */
        override fun showErrorInfo(
            errorInfo: ErrorInfo, exceptionLog: ExceptionLog?, retryAction: (() -> Unit)?, exitAction: (() -> Unit)?,
            homeAction: (() -> Unit)?, redirectAction: (() -> Unit)?, keepOnExit: Boolean, fallBackMessageId: Int,
            closeAction: (() -> Unit)?
        ) { error = errorInfo }
        /**
         * The remaining callbacks do nothing, so progress, settings and permission requests have
         * no effect in the clean run.
         */
        override fun changeProgressIndicatorHint(progressHint: Int) = Unit
        override fun openAppAllFilesAccessSettings() = Unit
        override fun openPermissionPhoneStateDeniedScreen() = Unit
        override fun startLoading() = Unit
        override fun stopLoading() = Unit
        override fun requestPermissions(permissions: List<String>) = Unit
    }

    /**
     * Behind the licence: the app's presenter and launcher on the SDK's antivirus, the full scan
     * over the shared storage. The marked file stops the check on the screen's error with the
     * threat, the scan running on the app's own schedulers; a clean device moves on to onboarding.
     * The SDK's root detector sits behind its own licence gate, so the device here reports no root.
     */
    @Test
    fun behindTheLicenceTheScanStopsAtTheThreatAndMovesOnWhenClean() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // One component serves both the app's own check and the collaborators reused in check()
        // below.
        val c = appComponent(activity)
        // The app's own check ends first, at the refused licence.
        idleUntil { c.getAntivirusInteractor().getState() is AntivirusState.Failed }
        // One in-memory storage is shared by the dev processor and the repository, so the mode set
        // on the processor is the one the repository is built with.
        val storage = StringInMemoryKeyStorage()
        // Mode 4 is the Full scan, as the dev menu's scanner-mode radio list labels it.
        val devProcessor = AntivirusDevProcessor(Lazy { storage }).apply { setEasyScannerMode(4) }
        // One SDK instance is shared by every interactor that check() builds, across both runs.
        val sdk = SdkBehindLicence()
        val repository = AntivirusRepository(storage, devProcessor, sdk)
        // Root check that completes at once, so the launcher's root step never fails.
        val cleanDevice = object : IRootDetectorInteractor {
            override fun checkRootAccess() = Completable.complete()
        }
        // Each call wires a fresh interactor, launcher and presenter on the given schedulers. The
        // SDK and repository are shared across calls; the router, error handler and other
        // collaborators come from the app's component. The function returns the interactor once
        // its state has left Processing.
        fun check(s: ISchedulersProvider, view: AntivirusView): AntivirusInteractor {
            val interactor = AntivirusInteractor(sdk, s, repository, c.getAppInteractor(), c.getAppStateRepository())
            val launcher = AntivirusLauncher(
                interactor, cleanDevice,
                AppInstallationMonitorInteractor(SelfDefenseAppInstallationMonitor(activity, sdk), s, interactor, repository),
                EasyScannerInteractor(EasyScannerAntivirus(sdk), s, repository),
                OnAccessMonitorInteractor(sdk, s, interactor, repository),
                c.getErrorHandlerV2(), c.getPermissionManager(), c.getSecurityEventRecorder()
            )
            val presenter = AntivirusPresenter(c.getAppRouter(), c.getErrorHandlerV2(), c.getAppStateRepository(),
                interactor, c.getSplashInteractor(), s, launcher)
            (view as? ScreenView)?.presenter = presenter
            presenter.attachView(view)
            presenter.startAntivirusFlow()
            // The wait ends on any state other than Processing, Failed and Success alike.
            idleUntil { interactor.getState() != AntivirusState.Processing }
            sdk.stopMonitor()
            // Drains what the finished check posted, so the screen and router state seen after
            // return match its outcome.
            shadowOf(Looper.getMainLooper()).idle()
            return interactor
        }
        // mkdirs makes sure the directory exists. Emptying it leaves only the file planted below
        // for the scan to find.
        val storageDir = Environment.getExternalStorageDirectory().apply { mkdirs() }
        storageDir.listFiles()?.forEach { it.deleteRecursively() }

        // On the antivirus screen itself: its error hides when the check starts again.
        SdkStart.targets(storageDir)
        // The real fragment is passed as the view, so the threat error lands on the app's screen.
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container_layout) as AntivirusFragment
        // SchedulersProvider is the app's own scheduler set; the marked file must end the check
        // Failed.
        val failed = check(SchedulersProvider(), screen).getState() as AntivirusState.Failed
        // The malware list holds exactly one entry, SdkStart.THREAT.
        assertEquals(listOf(SdkStart.THREAT), (failed.t as EasyScannerException.MalwareDetectedException).malwareList)
        assertEquals(View.VISIBLE, screen.requireView().findViewById<ErrorView>(R.id.error_view)!!.visibility)

        // Removing the marked file leaves nothing for the second scan to flag.
        storageDir.listFiles()?.forEach { it.deleteRecursively() }
        val clean = ScreenView()
        // This run uses TestSchedulers and the recording ScreenView instead of the fragment.
        assertEquals(AntivirusState.Success, check(TestSchedulers, clean).getState())
        assertEquals(null, clean.error)
        // On success the presenter's router, the app's own, replaces the screen with onboarding.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container_layout) is OnboardingFragment)
    }
}
