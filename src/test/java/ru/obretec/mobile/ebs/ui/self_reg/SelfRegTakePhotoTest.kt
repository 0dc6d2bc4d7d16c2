package ru.obretec.mobile.ebs.ui.self_reg

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.util.Size
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import java.io.File
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obretec.ebs.core.api.registration.entity.BioType
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.IAntivirusInteractor
import ru.obretec.mobile.ebs.domain.self_reg.interactor.BioSelfRegPhotoInteractor
import ru.obretec.mobile.ebs.domain.self_reg.model.SelfRegParams
import ru.obretec.mobile.ebs.domain.self_reg.model.SelfRegStage
import ru.obretec.mobile.ebs.domain.self_reg.model.SelfRegType
import ru.obretec.mobile.ebs.domain.self_reg.terminate.RingingInteractor
import ru.obretec.mobile.ebs.domain.self_reg.terminate.TerminateSelfRegInteractor
import ru.obretec.mobile.ebs.domain.storage.StorageType
import ru.obretec.ebs.core.ui.presentation.base.screenData
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.dto.SelfRegSimplifiedOnboardingDto
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.presentation.self_reg.SelfRegBioTakePhotoPresenter
import ru.obretec.mobile.ebs.presentation.self_reg.SelfRegBioTakePhotoView
import ru.obretec.mobile.ebs.setOnline
import ru.obretec.mobile.ebs.ui.main.MainActivity
import ru.obretec.stub.keystore.AndroidKeyStoreStandIn
import ru.obretec.stub.server.StubServer

/**
 * The photo step as its presenter runs it over the app's self-registration interactors: the
 * camera stand-in shoots, the quality check judges the picture, the samples go to the server.
 */
@RunWith(RobolectricTestRunner::class)
class SelfRegTakePhotoTest {

    init {
        // The signed-in user is kept in the app's secure storage.
        AndroidKeyStoreStandIn.install()
        setOnline()
    }

    private val server = StubServer.startForApp()
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val component = appComponent(activity)
    /**
     * bio and photos are the component's instances, shared by the presenter and by the terminate
     * interactor built below.
     */
    private val bio = component.getBioSelfRegInteractor()
    private val photos = component.getBioSelfRegPhotoInteractor()
    /**
     * Log of view calls in arrival order; await reads the latest entry of a name, and
     * overwriteShot clears it.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * hashCode, equals and toString are answered by identity so the proxy behaves as an ordinary
     * object wherever it is hashed or compared; every other method returns null.
     */
    private val view: SelfRegBioTakePhotoView = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SelfRegBioTakePhotoView::class.java)) { proxy, method, args ->
        when (method.name) {
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args!![0]
            "toString" -> "view"
            else -> {
                // A no-argument call arrives with null args and is logged with an empty list.
                calls += method.name to (args?.toList() ?: emptyList())
                null
            }
        }
    } as SelfRegBioTakePhotoView
    /**
     * Every antivirus call returns null.
     */
    private val antivirus = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IAntivirusInteractor::class.java)) { _, _, _ -> null } as IAntivirusInteractor
    /**
     * The view is attached at construction, so calls made by init in each test are already logged.
     */
    private val presenter = SelfRegBioTakePhotoPresenter(
        component.getAppRouter(), photos, component.getErrorHandlerV2(), bio, component.getResourceManager(),
        RingingInteractor(activity), TerminateSelfRegInteractor(bio, photos), antivirus
    ).also { it.attachView(view) }

    @After
    fun stopServer() = server.close()

    private fun signIn(login: String) =
        component.getManagerStorage().getKeyStorage(StorageType.SECURE_PREFS, "obretec_ebs_acsn", activity)
            .putString("app.login", login).apply()

    /**
     * Returns the arguments of the most recent call of that name, so a call made earlier in the
     * test matches at once. About four seconds of sleep are allowed before the failure lists every
     * call seen.
     */
    private fun await(what: String): List<Any?> {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            calls.lastOrNull { it.first == what }?.let { return it.second }
            Thread.sleep(20)
        }
        throw AssertionError("$what never came; calls: ${calls.map { it.first }}")
    }

    private fun topScreen(): String {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val fm = activity.supportFragmentManager
            // Only a top entry whose name contains "SelfReg" or "Bio" counts; after the wait it
            // returns an empty string, so endsWith checks fail instead of throwing.
            if (fm.backStackEntryCount > 0) fm.getBackStackEntryAt(fm.backStackEntryCount - 1).name?.let { if ("SelfReg" in it || "Bio" in it) return it }
            Thread.sleep(20)
        }
        return ""
    }

    /** Shutter, then the camera stand-in writes its picture where the presenter asked. */
    private fun shoot(): Uri {
        presenter.takePhoto()
        // The presenter passes the output file path as the view call's first argument.
        val path = await("takePhoto")[0] as String
        var saved: Uri? = null
        // A real ImageCapture use case with a 1080 x 1920 target saves to the requested file; with
        // the direct executor the callback runs on whichever thread delivers it, and saved!! below
        // requires it to have run by then.
        ImageCapture.Builder().setTargetResolution(Size(1080, 1920)).build().takePicture(
            ImageCapture.OutputFileOptions.Builder(File(path)).build(), Runnable::run,
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    saved = outputFileResults.savedUri
                }

                // A capture error is rethrown and fails the test.
                override fun onError(exception: ImageCaptureException) = throw exception
            })
        presenter.onPhotoSaved(saved!!)
        await("setPhotoHasBeenTakenState")
        // The Uri is returned so a test can overwrite the same file later.
        return saved!!
    }

    /** Replaces the shot with another picture, as a camera pointed elsewhere would take. */
    private fun overwriteShot(uri: Uri, width: Int, height: Int, color: Int) {
        // A solid-colour bitmap is written over the shot as JPEG at quality 90.
        val picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        File(uri.path!!).outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Clearing the log keeps await from matching the previous shot's
        // setPhotoHasBeenTakenState.
        calls.clear()
        presenter.onPhotoSaved(uri)
        await("setPhotoHasBeenTakenState")
    }

    @Test
    fun aPhotoOnlySimplifiedBiometryIsShotCheckedSentAndRegistered() {
        signIn("user-1")
        bio.setParams(SelfRegParams(SelfRegType.SIMPLIFIED, BioType.SIMPLIFIED_ONLY_PHOTO))
        presenter.init()
        // init reports setInitialState with true; a retake reports false.
        assertEquals(listOf(true), await("setInitialState"))
        await("initCamera")

        shoot()
        presenter.checkPhotoQuality()

        assertTrue(topScreen().endsWith("SelfRegSuccessScreen"))
        assertEquals(1, server.selfRegs.samplesSent("user-1"))
        // blockingFirst gives the stage observed at that moment.
        assertEquals(SelfRegStage.FINISHED, bio.observeStage().blockingFirst())
    }

    @Test
    fun offlineTheSamplesFailBeforeTheServerWithTheNoConnectionError() {
        signIn("user-4")
        bio.setParams(SelfRegParams(SelfRegType.SIMPLIFIED, BioType.SIMPLIFIED_ONLY_PHOTO))
        presenter.init()
        shoot()
        // The network goes off only after the shot, so only the send can fail.
        setOnline(false)
        presenter.checkPhotoQuality()
        // The app's client fails the call before the network.
        assertEquals(ErrorInfo.noInternetConnection(), await("showErrorInfo")[0])
        // No send reached the stub server.
        assertEquals(0, server.selfRegs.samplesSent("user-4"))
    }

    @Test
    fun aStandardPhotoAndPassportBiometryIsQueuedForItsCheck() {
        signIn("user-2")
        bio.setParams(SelfRegParams(SelfRegType.STANDARD, BioType.STANDARD_PHOTO_AND_PASS))
        presenter.init()
        shoot()
        presenter.checkPhotoQuality()
        // Only the screen is checked here, not the server's count.
        assertTrue(topScreen().endsWith("BioQueuedScreen"))
    }

    @Test
    fun aBiometryWithVoiceGoesOnToTheVoiceRecordingWithoutSending() {
        signIn("user-3")
        // These params carry no BioType; with them the step moves on to voice recording.
        bio.setParams(SelfRegParams(SelfRegType.SIMPLIFIED))
        presenter.init()
        shoot()
        presenter.checkPhotoQuality()
        assertTrue(topScreen().endsWith("SelfRegStartVoiceRecordingScreen"))
        // The stage moves to VOICE, and nothing was sent.
        assertEquals(SelfRegStage.VOICE, bio.observeStage().blockingFirst())
        assertEquals(0, server.selfRegs.samplesSent("user-3"))
    }

    @Test
    fun aDarkOrLandscapePictureIsRefusedAndTheRetakeClearsIt() {
        bio.setParams(SelfRegParams(SelfRegType.SIMPLIFIED, BioType.SIMPLIFIED_ONLY_PHOTO))
        presenter.init()
        val uri = shoot()

        // A black 1080 x 1920 picture is refused with a "dark" message, then a grey 1920 x 1080
        // one with an "upright" message; both come as the second argument of showErrorInfo.
        overwriteShot(uri, 1080, 1920, Color.BLACK)
        presenter.checkPhotoQuality()
        val dark = await("showErrorInfo")
        assertEquals(ErrorInfo.defaultError(false), dark[0])
        assertTrue((dark[1] as ru.obretec.ebs.core.exception.ExceptionLog).message!!.contains("dark"))

        overwriteShot(uri, 1920, 1080, Color.GRAY)
        presenter.checkPhotoQuality()
        assertTrue((await("showErrorInfo")[1] as ru.obretec.ebs.core.exception.ExceptionLog).message!!.contains("upright"))

        // Retake reports setInitialState(false), plays the retake animation and drops the stored
        // sample.
        presenter.retakePhoto()
        assertEquals(listOf(false), await("setInitialState"))
        await("showRetakeAnimation")
        // photoSample is read through the concrete interactor class.
        assertEquals(null, (photos as BioSelfRegPhotoInteractor).photoSample())
    }

    @Test
    fun samplesTheServerRefusesShowTheRegistrationErrorWithRestartAndMain() {
        // No one signed in: the server refuses the samples.
        bio.setParams(SelfRegParams(SelfRegType.SIMPLIFIED, BioType.SIMPLIFIED_ONLY_PHOTO))
        presenter.init()
        shoot()
        presenter.checkPhotoQuality()
        val error = await("showErrorInfo")
        assertEquals(ErrorInfo.bioRegistrationError(BioType.SIMPLIFIED_ONLY_PHOTO), error[0])
        // The third argument of showErrorInfo is the restart action, which the test invokes
        // directly.
        @Suppress("UNCHECKED_CAST")
        (error[2] as () -> Unit).invoke()
        // Restarting drops the photo and opens the flow's start again, which leads to its onboarding;
        // a sample still being written when the restart came is dropped as well.
        var tries = 0
        // At most about 200 rounds of 20 ms; the assertion below then fails if the sample is still
        // held.
        while ((photos as BioSelfRegPhotoInteractor).photoSample() != null && tries++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(null, (photos as BioSelfRegPhotoInteractor).photoSample())
        // The test returns as soon as the container shows simplified onboarding data, and
        // otherwise fails after about four seconds.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val data = activity.supportFragmentManager.findFragmentById(R.id.container_layout)?.arguments.screenData()
            if (data is SelfRegSimplifiedOnboardingDto) return
            Thread.sleep(20)
        }
        throw AssertionError("the flow did not start again")
    }
}
