/*
 * Runs the self-registration photo screen. It checks the camera permission, shows a CameraX front
 * or back preview, captures a photo into a file path that the presenter supplies, and then shows
 * the result with retake and send controls. The overridden view methods (initCamera, takePhoto,
 * and the state and animation methods) are the entry points the presenter drives. CameraHelper
 * holds the bound use cases and a single-thread capture executor. It posts capture results back
 * through views to presenter.onPhotoSaved or presenter.handleImageCaptureError. The cameraType
 * field records which lens was last started and decides whether the shown photo is mirrored.
 */
package ru.obretec.mobile.ebs.ui.self_reg

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.Surface
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.ColorRes
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.ui.ext.disable
import ru.obretec.ebs.core.ui.ext.enable
import ru.obretec.ebs.core.ui.ext.gone
import ru.obretec.ebs.core.ui.ext.hide
import ru.obretec.ebs.core.ui.ext.invisible
import ru.obretec.ebs.core.ui.ext.show
import ru.obretec.ebs.core.ui.ext.visible
import ru.obretec.ebs.security.permission.cameraPermissions
import ru.obretec.ebs.security.permission.deniedAny
import ru.obretec.ebs.security.permission.isGranted
import ru.obretec.mobile.ebs.databinding.FragmentBioTakePhotoEbsBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.ext.enterFullscreen
import ru.obretec.mobile.ebs.ext.exitFullscreen
import ru.obretec.mobile.ebs.ext.setPadding
import ru.obretec.mobile.ebs.ext.setTransparentBars
import ru.obretec.mobile.ebs.ext.statusBarDark
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.presentation.self_reg.SelfRegBioTakePhotoPresenter
import ru.obretec.mobile.ebs.presentation.self_reg.SelfRegBioTakePhotoView
import ru.obretec.mobile.ebs.ui.base.FragmentFeature
import ru.obretec.mobile.ebs.ui.self_reg.appbar.AppbarSelfRegWidget
import ru.obretec.mobile.ebs.ui.self_reg.base.SelfRegFragment
import timber.log.Timber

class SelfRegBioTakePhotoFragment :
    SelfRegFragment<SelfRegBioTakePhotoView>(), SelfRegBioTakePhotoView {

    /**
     * Bound lazily from the inflated layout, so it is read only while the fragment's view exists;
     * callbacks that may outlive the view check view != null first.
     */
    private val viewBinding by viewBinding(FragmentBioTakePhotoEbsBinding::bind)

    /**
     * The same instance is filled by Dagger injection in onCreate and handed to Moxy through
     * providePresenter.
     */
    @Inject
    @InjectPresenter
    override lateinit var presenter: SelfRegBioTakePhotoPresenter

    /**
     * Inner helper, so it reaches the fragment's binding, presenter and viewLifecycleOwner;
     * released in onDestroyView.
     */
    private val cameraHelper = CameraHelper()

    override val layoutId: Int = R.layout.fragment_bio_take_photo_ebs

    /**
     * No appbar widget is supplied; the layout's own appbar view is styled and animated directly.
     */
    override val appbarWidget: AppbarSelfRegWidget? = null

    override val feature: FragmentFeature
        get() = FragmentFeature.PROFILE_SELF_REGISTRATION_SIMPLIFIED

    private val fullscreen: Boolean = true

    /**
     * Never reassigned in this class, so the back and home buttons are always reported hidden.
     */
    private var backButtonVisible: Boolean = false
    override fun isBackButtonVisible(): Boolean = backButtonVisible

    private var homeButtonVisible: Boolean = false
    override fun isHomeButtonVisible(): Boolean = homeButtonVisible

    private val preview: PreviewView
        get() = viewBinding.preview

    /**
     * Returns the instance injected in onCreate, so injection must run before presenters are
     * bound.
     */
    @ProvidePresenter
    fun providePresenter(): SelfRegBioTakePhotoPresenter {
        return presenter
    }

    /**
     * Lens last started; it is flipped by the switch button and reset by initCamera, and
     * setPhotoHasBeenTakenState reads it to choose mirroring.
     */
    private var cameraType = CameraType.FRONT

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that the presenter is set before the base class
        // creates and binds presenters.
        appComponent()
            .selfRegComponentBuilder()
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // Either requests the camera permission or, if it is already granted, goes straight to
        // presenter.init.
        startByCheckedPermissions()
        preview.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        viewBinding.retake.setOnClickListener { presenter.retakePhoto() }
        viewBinding.sendPhoto.setOnClickListener {
            // Send and retake stop reacting to clicks so the photo cannot be sent twice;
            // setPhotoHasBeenTakenState makes them clickable again.
            setControlsClickable(false)
            presenter.checkPhotoQuality()
        }
        viewBinding.takePhoto.setOnClickListener {
            // Stays disabled until a zoom-in animation in showInitAnimation or showRetakeAnimation
            // ends and re-enables it.
            viewBinding.takePhoto.disable()
            presenter.takePhoto()
        }
        viewBinding.skip.setOnClickListener { presenter.onSkipClick() }
        // Restarts the camera on the opposite lens. For example, from FRONT this calls
        // useBackCamera; cameraType is updated only after that restart call.
        viewBinding.switchCameraButton.setOnClickListener {
            when (cameraType) {
                CameraType.FRONT -> {
                    cameraHelper.useBackCamera()
                }

                CameraType.BACK -> {
                    cameraHelper.useFrontCamera()
                }
            }

            cameraType = cameraType.switch()
        }

        viewBinding.appbar.setPadding()
    }

    /**
     * Fullscreen with transparent bars lasts while the fragment is started; onStop restores normal
     * bars with the white background color.
     */
    override fun onStart() {
        super.onStart()
        requireActivity().apply {
            enterFullscreen()
            setTransparentBars(true, android.R.color.transparent)
        }
        applyCurrentStyle()
    }

    override fun onStop() {
        super.onStop()
        requireActivity().apply {
            exitFullscreen()
            setTransparentBars(false, R.color.color_background_white_kit)
        }
    }

    /**
     * Drops the helper's references and shuts its executor; the CameraX use cases themselves are
     * tied to viewLifecycleOwner.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cameraHelper.release()
    }

    override fun applyDarkStyle() {
        super.applyDarkStyle()

        activity?.statusBarDark(
            true
        )

        viewBinding.root.setBackgroundColor(
            resources.getColor(
                R.color.color_image_black_kit,
                context?.theme
            )
        )
    }

    /**
     * Unlike applyDarkStyle, this also hides the whole camera UI (preview, frame, hints, shutter)
     * and leaves only the send button visible.
     */
    override fun applyLightStyle() {
        activity?.statusBarDark(
            false
        )

        viewBinding.root.setBackgroundColor(
            resources.getColor(
                R.color.color_white_card_kit,
                context?.theme
            )
        )

        preview.gone()
        viewBinding.takenPhoto.hide()
        setFrameVisible(false)
        viewBinding.footer.hide()
        viewBinding.hint.hide()
        viewBinding.hintTakenPhoto.hide()
        viewBinding.takePhoto.hide()
        viewBinding.sendPhoto.show()
        viewBinding.loadProgressBar.hide()
    }

    override fun initCamera() {
        // Without permission nothing is started; the permission result path calls
        // presenter.init instead.
        if (isPermissionGranted()) {
            // Resets the recorded lens so that cameraType matches the camera actually started.
            cameraType = CameraType.FRONT
            cameraHelper.useFrontCamera()
        }
    }

    override fun setTitle(title: CharSequence) {
        viewBinding.toolbarTitle.text = title
    }

    /**
     * Returns to the pre-capture layout: the taken photo and footer are hidden and the retake
     * button is re-enabled.
     */
    override fun setInitialState(initial: Boolean) {
        viewBinding.sendPhoto.show()
        viewBinding.loadProgressBar.hide()
        viewBinding.takenPhoto.hide()
        viewBinding.footer.hide()
        // invisible keeps the preview's layout space while it is not yet showing camera frames,
        // as on the first start.
        preview.invisible(initial)

        viewBinding.retake.enable()
        viewBinding.frameCenter.show()
        // The appbar fades to transparent, and the camera controls appear as the animation starts.
        // The view != null guard covers the view being destroyed in between.
        changeColorAppbarAnim(
            android.R.color.transparent
        ) {
            if (view != null) {
                viewBinding.switchCameraButton.show()
                viewBinding.hint.show()
                viewBinding.hintTakenPhoto.gone()
            }
        }
    }

    /**
     * The progress bar replaces the send button and retake is disabled while the photo is being
     * checked.
     */
    override fun setPhotoIsProcessingState() {
        viewBinding.retake.disable()
        viewBinding.sendPhoto.gone()
        viewBinding.loadProgressBar.show()
    }

    /**
     * Finishes the capture sequence: the placeholder fades out, the shutter runs the second half
     * of its scale-out, and the appbar turns black. The captured file is then shown with the
     * footer controls.
     */
    override fun setPhotoHasBeenTakenState(photoUri: Uri) {
        viewBinding.frameCenter.gone()
        val fadeOutAnimation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out)
        viewBinding.blackPlaceholder.startAnimation(fadeOutAnimation)
        val takenPhotoBtnAnimators =
            AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.red_circle_btn_scale_out_second_half
            )
        viewBinding.takePhoto.startAnimation(takenPhotoBtnAnimators)
        setControlsClickable(true)
        viewBinding.hint.gone()
        viewBinding.hintTakenPhoto.show()
        viewBinding.switchCameraButton.hide()

        viewBinding.appbar.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_image_black_kit
            )
        )

        preview.gone()
        viewBinding.takePhoto.hide()
        viewBinding.footer.show()
        viewBinding.blackPlaceholder.hide()

        if (context != null) {
            // Clearing the drawable first makes setImageURI reload the image even when a retake
            // saves to the same URI as before.
            viewBinding.takenPhoto.setImageDrawable(null)
            viewBinding.takenPhoto.setImageURI(photoUri)

            // Front-camera photos are shown mirrored (scaleX -1), as the preview showed the user;
            // back-camera photos keep their natural scale.
            when (cameraType) {
                CameraType.FRONT -> {
                    viewBinding.takenPhoto.scaleX = -1.0f
                }

                CameraType.BACK -> {
                    viewBinding.takenPhoto.scaleX = 1.0f
                }
            }

            viewBinding.takenPhoto.show()
        }
    }

    /**
     * The shutter becomes enabled only when its zoom-in ends, and the centre frame appears only
     * after the hint has slid in.
     */
    override fun showInitAnimation() {
        val redButtonZoomInAnimation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.red_circle_btn_scale_in)
        redButtonZoomInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                viewBinding.takePhoto.enable()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        viewBinding.takePhoto.startAnimation(redButtonZoomInAnimation)
        viewBinding.takePhoto.show()

        val slideInAnimation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_from_bottom)
        // This duration overrides the one given in the animation resource.
        slideInAnimation.duration = 500
        slideInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                setFrameVisible(true)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        viewBinding.hintTakenPhoto.gone()
        viewBinding.hint.startAnimation(slideInAnimation)
        viewBinding.hint.show()
    }

    /**
     * A black placeholder fades in over the preview, and the preview is hidden once it is fully
     * covered. The shutter's first-half scale-out stays applied (fillAfter) until
     * setPhotoHasBeenTakenState plays the second half.
     */
    override fun showTakePhotoInProcessAnimation() {
        viewBinding.frameCenter.gone()
        val animation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                preview.hide()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        viewBinding.blackPlaceholder.show()
        viewBinding.blackPlaceholder.startAnimation(animation)

        val takePhotoBtnAnimators =
            AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.red_circle_btn_scale_out_first_half
            )

        takePhotoBtnAnimators.fillAfter = true
        takePhotoBtnAnimators.isFillEnabled = true

        viewBinding.takePhoto.startAnimation(takePhotoBtnAnimators)
    }

    /**
     * The footer fades out first; only when that ends does the shutter zoom back in and become
     * enabled. The appbar returns to transparent in parallel.
     */
    override fun showRetakeAnimation() {
        setFrameVisible(true)
        val fadeInAnimation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_to_bottom)
        fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                val redButtonZoomInAnimation =
                    AnimationUtils.loadAnimation(requireContext(), R.anim.red_circle_btn_scale_in)
                redButtonZoomInAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        viewBinding.takePhoto.enable()
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })
                viewBinding.takePhoto.startAnimation(redButtonZoomInAnimation)
                viewBinding.takePhoto.show()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        viewBinding.footer.startAnimation(fadeInAnimation)
        viewBinding.footer.gone()

        changeColorAppbarAnim(
            android.R.color.transparent
        ) {
            if (view != null) {
                viewBinding.switchCameraButton.show()
                viewBinding.hint.show()
                viewBinding.hintTakenPhoto.gone()
            }
        }
    }

    /**
     * Called with the path where the capture should be written; does nothing if the camera is not
     * bound.
     */
    override fun takePhoto(filePath: String) {
        cameraHelper.takePhoto(filePath)
    }

    /**
     * The animator can keep running after the view is destroyed, so updates are dropped once view
     * is null.
     */
    private fun onAppbarColorUpdate(animator: ValueAnimator) {
        if (view != null) {
            viewBinding.appbar.setBackgroundColor(animator.animatedValue as Int)
        }
    }

    /**
     * Blends from the appbar's current color to newColor over 500 ms with ArgbEvaluator, for
     * example from the black set after capture to transparent. The appbar background must be a
     * ColorDrawable or the cast throws. onStart runs when the animation begins, not when it ends.
     */
    private fun changeColorAppbarAnim(@ColorRes newColor: Int, onStart: () -> Unit) {
        with(ValueAnimator.ofObject(ArgbEvaluator(), (viewBinding.appbar.background as ColorDrawable).color, ContextCompat.getColor(requireContext(), newColor))) {
            duration = 500
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    onStart()
                }
            })
            addUpdateListener { onAppbarColorUpdate(it) }
            start()
        }
    }

    /**
     * Only clickability changes; the buttons keep their enabled look.
     */
    private fun setControlsClickable(clickable: Boolean) {
        viewBinding.sendPhoto.isClickable = clickable
        viewBinding.retake.isClickable = clickable
    }

    /**
     * Nothing happens while a permission request is already pending. The request's result then
     * arrives in onRequestPermissionsResult.
     */
    private fun startByCheckedPermissions() {
        if (!permissionManager.isRequestInProgress()) {
            val permissionInfoList = permissionManager.getPermissionInfoList(cameraPermissions())
            // A request is made if any camera permission is denied; otherwise the presenter starts
            // directly.
            if (permissionManager.shouldRequest(permissionInfoList, ::deniedAny)) {
                permissionManager.requestPermissions(this, permissionInfoList)
            } else {
                presenter.init()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The presenter is notified of every result before the request code is checked.
        Timber.d("SelfRegBioTakePhotoFragment onRequestPermissionsResult is called")
        presenter.onPermissionsResult()
        // Only results the permission manager recognises as its own request are acted on. The
        // request is cleared before init or denial, so a later startByCheckedPermissions is not
        // blocked.
        if (permissionManager.handleRequestResult(requestCode, permissions, grantResults)) {
            val permissionInfoList =
                permissionManager.getPermissionInfoList(cameraPermissions())
            permissionManager.clearRequest()

            if (permissionInfoList.isGranted()) {
                presenter.init()
            } else {
                presenter.onPermissionsDenied()
            }
        }
    }

    private fun setFrameVisible(visible: Boolean) {
        viewBinding.frameCenter.visible(visible)
    }


    /**
     * Companion object
     */
    companion object {
        fun newInstance(): SelfRegBioTakePhotoFragment {
            return SelfRegBioTakePhotoFragment()
        }
    }

    /**
     * Nested classes
     */

    private inner class CameraHelper {

        /**
         * This use case shadows the fragment's preview view, so that view is reached through
         * this@SelfRegBioTakePhotoFragment.
         */
        private var preview: Preview? = null
        private var imageCapture: ImageCapture?  = null
        private var camera: Camera?  = null
        /**
         * Runs capture callbacks; null means the camera has not been started or was released.
         */
        private var executor: ExecutorService? = null
        /**
         * Replaced on every startCamera, so bindUseCases reads the provider of the latest start.
         */
        private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>

        /**
         * Any earlier session state is released first, then a new executor is created. The
         * provider is obtained asynchronously and use cases are bound on the main thread.
         */
        private fun startCamera(lensFacing: Int) {
            if (camera != null || executor != null) release()
            executor = Executors.newSingleThreadExecutor()
            val cameraSelector =
                CameraSelector.Builder().requireLensFacing(lensFacing).build()

            cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
            cameraProviderFuture.addListener(
                { bindUseCases(cameraSelector) },
                ContextCompat.getMainExecutor(requireContext())
            )
        }

        /**
         * A lens switch arriving here rebinds the use cases for the new selector.
         */
        private fun bindUseCases(cameraSelector: CameraSelector) {
            // The view may already be destroyed when the provider arrives.
            if (view == null) return

            val cameraProvider = cameraProviderFuture.get()

            // Falls back to ROTATION_0 when the preview view is not attached to a display yet.
            val rotation = this@SelfRegBioTakePhotoFragment.preview.display?.rotation ?: Surface.ROTATION_0

            // Portrait target size, shared by preview and capture so both see the same framing.
            val presetSize = Size(1080, 1920)
            preview = Preview.Builder()
                .setTargetResolution(presetSize)
                .setTargetRotation(rotation)
                .build()


            imageCapture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetResolution(presetSize)
                .setTargetRotation(rotation)
                .build()

            // Clears the previous lens's binding, because release does not unbind use cases.
            cameraProvider.unbindAll()

            // A binding failure, such as no camera with the requested lens, is logged and reported
            // through presenter.onCameraError.
            try {
                camera = cameraProvider.bindToLifecycle(
                    viewLifecycleOwner, cameraSelector, preview, imageCapture
                )
                // The surface provider is attached only after a successful bind, and then the
                // preview view is shown.
                preview?.setSurfaceProvider(this@SelfRegBioTakePhotoFragment.preview.surfaceProvider)
                this@SelfRegBioTakePhotoFragment.preview.show()
            } catch (exc: Exception) {
                Timber.e(exc)
                presenter.onCameraError()
            }
        }

        fun useFrontCamera() {
            startCamera(CameraSelector.LENS_FACING_FRONT)
        }

        fun useBackCamera() {
            startCamera(CameraSelector.LENS_FACING_BACK)
        }

        /**
         * Resetting to null makes takePhoto a no-op until the next startCamera.
         */
        fun release() {
            executor?.shutdown()
            executor = null
            preview = null
            imageCapture = null
            camera = null
        }

        fun takePhoto(filePath: String) {
            // Capture happens only when both use case and executor exist and the executor is still
            // running; otherwise the call is silently ignored.
            imageCapture?.let { imageCapture ->
                executor?.let { executor ->
                    if (!executor.isShutdown) {
                        val photoFile = File(filePath)

                        val outputOptions = ImageCapture.OutputFileOptions
                            .Builder(photoFile)
                            .build()
                        // The binding may be read on the main thread only: the views the callbacks
                        // post through are taken here.
                        val takenPhoto = viewBinding.takenPhoto
                        val errorView = viewBinding.errorView

                        imageCapture.takePicture(
                            outputOptions,
                            executor,
                            object : ImageCapture.OnImageSavedCallback {
                                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                                    // savedUri can be null when saving to a File, so the URI is
                                    // built from the file itself.
                                    val savedUri = output.savedUri ?: Uri.fromFile(photoFile)
                                    // Callbacks run on the capture executor; posting moves the
                                    // presenter calls onto the main thread.
                                    takenPhoto.post {
                                        presenter.onPhotoSaved(savedUri)
                                    }
                                }

                                override fun onError(exception: ImageCaptureException) {
                                    errorView.post {
                                        presenter.handleImageCaptureError(exception)
                                    }
                                }
                            })
                    }
                }
            }
        }

    }
}
