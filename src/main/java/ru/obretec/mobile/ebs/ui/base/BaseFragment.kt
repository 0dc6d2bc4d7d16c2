package ru.obretec.mobile.ebs.ui.base

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.ebs.core.ui.base.BaseActivity
import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.ebs.core.ui.base.IBackPressedListener
import ru.obretec.ebs.core.ui.base.IFragmentListener
import ru.obretec.ebs.core.ui.ext.hide
import ru.obretec.mobile.ebs.appLifecycle.IFragmentLifecycleObserver
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.ext.applyErrorInfo
import ru.obretec.mobile.ebs.ext.showYesOrCancelAlertDialog
import ru.obretec.mobile.ebs.ext.statusBarDark
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.presentation.base.BaseView
import ru.obretec.mobile.ebs.ui.widget.ErrorView

abstract class BaseFragment : BaseCoreFragment(), BaseView {

    open val feature: FragmentFeature? = null

    protected lateinit var lifecycleObserver: IFragmentLifecycleObserver

    override fun onCreate(savedInstanceState: Bundle?) {
        // The observer comes before super.onCreate, so it is ready when the base class's onCreate
        // runs. Subclasses inject their own fields.
        lifecycleObserver = appComponent().fragmentLifecycleObserver()
        super.onCreate(savedInstanceState)
        lifecycleObserver.notifyFragmentChanged(this)
        initPresenter(savedInstanceState)
    }

    /**
     * Runs once the presenter is bound, before the view is: the screen hands it its arguments.
     */
    open fun initPresenter(savedState: Bundle?) {}

    /**
     * The observer hears of the screen being shown before the screen's own resume work runs.
     */
    override fun onResume() {
        lifecycleObserver.notifyVisibilityChanged(this, true)
        onPreResume()
        super.onResume()
        // A screen that handles back hears it while it is in front.
        (this as? IBackPressedListener)?.let { (activity as? BaseActivity)?.addBackPressedListener(it) }
        onScreenShown()
    }

    override fun onPause() {
        (this as? IBackPressedListener)?.let { (activity as? BaseActivity)?.removeBackPressedListener(it) }
        super.onPause()
    }

    /**
     * Each time the screen is shown, after its resume work; screens log themselves here.
     */
    open fun onScreenShown() {}

    /**
     * Back on a screen that takes it (an IBackPressedListener): the router goes back one screen.
     */
    open fun handleBack() {
        appComponent().getAppRouter().back()
    }

    /**
     * Screens that change the window's look set it again on each start; the insets are asked for
     * again so applyWindowInsets sees the window as it is now.
     */
    open fun applyWindowSettings() {
        view?.let(ViewCompat::requestApplyInsets)
    }

    open fun onPreResume() {}

    /**
     * Whether the main screen's bottom navigation stays under this screen.
     */
    open fun hasNavigation(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding is skipped when the layout has no view with R.id.error_view.
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ErrorView>(R.id.error_view)?.bindLifecycle(viewLifecycleOwner.lifecycle)
    }

    /**
     * Passes itself as the init callback, so the error view can re-run this initialization later.
     */
    open fun initErrorView(errorView: ErrorView) {
        val component = appComponent()
        errorView.initialize(
            component,
            mvpDelegate,
            ::initErrorView,
            { msgId, callback -> showYesOrCancelAlertDialog(msgId, callback) }
        )
    }

    /**
     * A hook for screens that report their start once it is done; the base needs none.
     */
    protected open fun handleScreenStart() = Unit

    open fun onErrorShown() = Unit

    open fun onErrorHidden() = Unit

    override fun hideErrorInfo() {
        if (isViewAvailable()) {
            view?.findViewById<ErrorView>(R.id.error_view)?.let {
                it.hide()
            }
            // Called whenever the view is available, even if the layout has no error view.
            onErrorHidden()
        }
    }

    open fun setErrorInfo(
        errorView: ErrorView,
        errorInfo: ErrorInfo,
        log: ExceptionLog?,
        repeatListener: (() -> Unit)?,
        exitListener: (() -> Unit)?,
        homeListener: (() -> Unit)?,
        redirectListener: (() -> Unit)?,
        keepOnExit: Boolean,
        fallBackMessageId: Int,
        closeListener: (() -> Unit)?
    ) = run {
        errorView.applyErrorInfo(
            errorInfo,
            log,
            initErrorView = ::initErrorView,
            repeatListener,
            exitListener,
            homeListener,
            redirectListener,
            keepOnExit,
            fallBackMessageId,
            feature,
            closeListener
        )
    }

    /**
     * Final, so subclasses customise the error through setErrorInfo instead. onErrorShown and
     * visibility follow only when an error view is found.
     */
    final override fun showErrorInfo(
        errorInfo: ErrorInfo,
        logger: ExceptionLog?,
        repeatListener: (() -> Unit)?,
        exitListener: (() -> Unit)?,
        homeListener: (() -> Unit)?,
        redirectListener: (() -> Unit)?,
        keepOnExit: Boolean,
        fallBackMessageId: Int,
        closeListener: (() -> Unit)?
    ) = run {
        if (isViewAvailable()) {
            view?.findViewById<ErrorView>(R.id.error_view)
                ?.run {
                    setErrorInfo(
                        this,
                        errorInfo,
                        logger,
                        repeatListener,
                        exitListener,
                        homeListener,
                        redirectListener,
                        keepOnExit,
                        fallBackMessageId,
                        closeListener
                    )
                    // The info is applied before the view is made visible.
                    onErrorShown()
                    visibility = View.VISIBLE
                }
        }
    }

    // Screens shown with and without their own toolbar (bank services).

    /**
     * A screen with its own toolbar sits below the status bar.
     */
    fun applyToolbarMode() {
        activity?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, true) }
    }

    /**
     * A screen without a toolbar draws under the status bar; its layout leaves room for it.
     */
    fun applyNoToolbarMode() {
        activity?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
    }

    /**
     * Style 1 draws dark status bar icons for a light screen; any other style light icons.
     */
    fun setBarsStyle(style: Int) {
        activity?.statusBarDark(style != 1)
    }

    // Tabs of the main screen (services list).

    /**
     * The bottom bar belongs to the activity hosting the tabs; MainActivity shows none, so there
     * is nothing to bring back.
     */
    fun showBottomBar() = Unit

    /**
     * Tells the host which tab the screen belongs to.
     */
    fun selectBottomTab(tab: Int) {
        (activity as? IFragmentListener)?.onNavigate(tab)
    }

    // The profile's hooks.

    /**
     * The bottom navigation belongs to the host with tabs; MainActivity shows none.
     */
    fun hideBottomNavigation() = Unit

    /**
     * No photo crop runs in this program, so there is none to stop.
     */
    fun stopCropProcess() = Unit

    /**
     * Whether the screen has been started and not yet stopped.
     */
    val isStartExists: Boolean
        get() = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
