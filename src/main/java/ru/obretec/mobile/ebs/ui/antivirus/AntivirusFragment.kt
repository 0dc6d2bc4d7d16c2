/*
 * Runs the antivirus scan screen and leaves its decisions to AntivirusPresenter. onInitView copies
 * the progress hints and screen arguments into presenter fields, onPreResume starts the scan flow
 * and onPause stops scanning. The presenter calls back through AntivirusView to toggle the
 * progress bar, change the hint text, request permissions or move to the next screen. A permission
 * result restarts the flow only when presenter.permissions has no denied entry; otherwise a
 * timeout is scheduled.
 */
package ru.obretec.mobile.ebs.ui.antivirus

import android.os.Bundle

import by.kirich1409.viewbindingdelegate.viewBinding

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.obretec.ebs.core.ui.ext.hide
import ru.obretec.ebs.core.ui.ext.isHostedByMainActivity
import ru.obretec.ebs.core.ui.ext.show
import ru.obretec.ebs.core.ui.presentation.base.getScreenArgs
import ru.obretec.ebs.security.permission.hasDeniedPermission
import ru.obretec.mobile.ebs.databinding.FragmentAntivirusBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.ext.openAllFilesAccessSettings
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.dto.AntivirusDto
import ru.obretec.mobile.ebs.presentation.antivirus.AntivirusPresenter
import ru.obretec.mobile.ebs.presentation.antivirus.AntivirusView
import ru.obretec.mobile.ebs.ui.base.BaseFragment
import ru.obretec.mobile.ebs.ui.main.MainActivity

class AntivirusFragment :
    BaseFragment(),
    AntivirusView {

    @Inject @InjectPresenter lateinit var presenter: AntivirusPresenter

    private val viewBinding: FragmentAntivirusBinding by viewBinding(FragmentAntivirusBinding::bind)

    private lateinit var hintArray: Array<String>

    override val layoutId: Int = R.layout.fragment_antivirus

    @ProvidePresenter
    fun providePresenter(): AntivirusPresenter = presenter

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)

        val arrayHint = resources.getStringArray(R.array.antivirus_fragment_array_progress_hint)
        // The presenter gets the last valid hint index; five hints give 4, and an empty array
        // gives -1.
        presenter.processingMessage = arrayHint.size - 1
        hintArray = arrayHint

        // When getScreenArgs yields null, a default AntivirusDto supplies every value below.
        val args = arguments.getScreenArgs<AntivirusDto>() ?: AntivirusDto()
        presenter.nextScreen = args.nextScreen
        presenter.splashStopPending = args.isNeedWait
        // The user counts as logged in when MainActivity hosts this fragment or the arguments set
        // application mode.
        presenter.loggedIn = (isHostedByMainActivity() || args.isApplicationMode)
        presenter.checkAllowed = args.needScan
        // The terminator is only fetched when a scan is needed; otherwise
        // terminateSelfRegInteractor is not set here.
        if (presenter.checkAllowed) {
            presenter.terminateSelfRegInteractor = appComponent().terminator()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that presenter is ready when Moxy calls
        // providePresenter.
        appComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onPreResume() {
        super.onPreResume()
        // While a permission request is pending the flow is not started;
        // onRequestPermissionsResult starts it once the request ends.
        if (!permissionManager.isRequestInProgress()) presenter.startAntivirusFlow()
    }

    override fun onPause() {
        presenter.stopScanning()
        super.onPause()
    }

    fun onDismiss() {
    }

    override fun changeProgressIndicatorHint(index: Int) {
        // getOrNull turns an out-of-range index, such as -1, into a null message instead of an
        // exception.
        viewBinding.progressBar.setMessage(hintArray.getOrNull(index))
    }

    override fun openPermissionPhoneStateDeniedScreen() {
        if (isViewAvailable()) {
            presenter.scheduleTimeout()
        }
    }

    override fun requestPermissions(list: List<String>) {
        permissionManager.requestPermissions(this, list)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only results that permissionManager accepts as its own request are acted on.
        if (permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            if (presenter.permissions.hasDeniedPermission()) openPermissionPhoneStateDeniedScreen()
            else {
                // The request state is reset before the flow restarts.
                permissionManager.resetRequest()
                presenter.startAntivirusFlow()
            }
        }
    }

    override fun openNextScreen() {
        if (isViewAvailable()) {
            // The host activity prepares for navigation before the presenter opens the next
            // screen.
            closeHostActivity()
            presenter.openNextScreen()
        }
    }

    override fun stopLoading() {
        if (isViewAvailable()) {
            viewBinding.progressBar.hide()
        }
    }

    override fun startLoading() {
        if (isViewAvailable()) {
            viewBinding.progressBar.show()
        }
    }

    override fun openAppAllFilesAccessSettings() {
        // If the settings screen can't be opened, go on without it
        openAllFilesAccessSettings { startScanIfReady() }
    }

    private fun closeHostActivity() {
        if (isHostedByMainActivity()) {
            (activity as? MainActivity)?.prepareNextScreen()
        }
    }

    private fun startScanIfReady() {
        if (isViewAvailable()) {
            presenter.showNoActivityError()
        }
    }

    companion object
}
