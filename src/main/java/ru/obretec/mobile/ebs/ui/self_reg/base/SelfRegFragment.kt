package ru.obretec.mobile.ebs.ui.self_reg.base

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import ru.obretec.ebs.core.ui.base.BaseActivity
import ru.obretec.ebs.security.permission.cameraPermissions
import ru.obretec.ebs.security.permission.isGranted
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.presentation.self_reg.base.SelfRegBasePresenter
import ru.obretec.mobile.ebs.presentation.self_reg.base.SelfRegBaseView
import ru.obretec.mobile.ebs.ui.base.BaseFragment
import ru.obretec.mobile.ebs.ui.self_reg.appbar.AppbarSelfRegWidget

/**
 * A self-registration step: its presenter, the back key handed to it, its style, and the
 * questions and results every step shares.
 */
abstract class SelfRegFragment<V : SelfRegBaseView> : BaseFragment(), SelfRegBaseView {

    abstract val presenter: SelfRegBasePresenter<V>

    abstract val appbarWidget: AppbarSelfRegWidget?

    /**
     * Dark steps (the camera) draw light bars over black; the others are light.
     */
    protected open val darkStyle: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Steps built through their presenter component get the app's permission manager here.
        permissionManager = appComponent().getPermissionManager()
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackPressed()
        })
    }

    override fun onStart() {
        super.onStart()
        trackScreen()
    }

    /**
     * Back goes to the presenter's router unless the step turned it off.
     */
    open fun onBackPressed() {
        if (presenter.backEnabled) appComponent().getAppRouter().showGoBack()
    }

    open fun trackScreen() {}

    open fun isBackButtonVisible(): Boolean = true

    open fun isHomeButtonVisible(): Boolean = false

    fun getBaseActivity(): BaseActivity? = activity as? BaseActivity

    fun hideToolbar() {
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
    }

    fun isPermissionGranted(): Boolean =
        permissionManager.getPermissionInfoList(cameraPermissions()).isGranted()

    open fun applyDarkStyle() {}

    open fun applyLightStyle() {}

    fun applyCurrentStyle() = if (darkStyle) applyDarkStyle() else applyLightStyle()

    override fun showSkipAlertDialog(fConfirm: () -> Unit, fCancel: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.self_reg_skip_message)
            .setPositiveButton(R.string.dlg_continue) { _, _ -> fConfirm() }
            .setNegativeButton(R.string.dlg_cancel) { _, _ -> fCancel() }
            .show()
    }

    /**
     * The flow's result goes to the activity that hosts it.
     */
    override fun setSelfRegResultCode(resultCode: Int, data: Intent?) {
        activity?.setResult(resultCode, data)
    }
}
