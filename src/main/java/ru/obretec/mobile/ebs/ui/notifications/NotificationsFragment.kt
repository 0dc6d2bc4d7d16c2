/*
 * Shows the user's notifications screen: a toolbar, a pull-to-refresh layout and a notifications
 * widget that does its own loading. onInitView sets the toolbar, gives the widget the user
 * component and this fragment's Moxy delegate, starts the first load, and subscribes to the
 * widget's loading status. Each status either turns swipe-to-refresh on or off, ends the pull
 * spinner, or sets the widget's error image. That subscription is held in a CompositeDisposable,
 * which is cleared when the view is destroyed and disposed when the fragment is.
 */
package ru.obretec.mobile.ebs.ui.notifications

import android.os.Bundle

import by.kirich1409.viewbindingdelegate.viewBinding

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import moxy.presenter.InjectPresenter

import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.mobile.ebs.databinding.FragmentNotificationsBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.ext.applyDefaultStyle
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.presentation.notification.NotificationsPresenter
import ru.obretec.mobile.ebs.presentation.notification.NotificationsView
import ru.obretec.mobile.ebs.presentation.notification.widget.NotificationLoadingStatus
import ru.obretec.mobile.ebs.ui.base.BaseFragment
import ru.obretec.mobile.ebs.ui.base.FragmentFeature

class NotificationsFragment : BaseFragment(), NotificationsView {

    @InjectPresenter
    lateinit var presenter: NotificationsPresenter

    override val layoutId: Int = R.layout.fragment_notifications

    override val feature: FragmentFeature
        get() = FragmentFeature.PROFILE_NOTIFICATIONS

    /**
     * Cleared in onDestroyView so a recreated view can add its subscription again; disposed only
     * in onDestroy, after which anything added to it is disposed at once.
     */
    private val disposables = CompositeDisposable()

    val viewBinding: FragmentNotificationsBinding by viewBinding(FragmentNotificationsBinding::bind)

    /**
     * The presenter binder calls this to supply the instance that Moxy injects into the presenter
     * field.
     */
    fun createPresenter(): NotificationsPresenter =
        appComponent().componentManager().userPresentComponent().notificationsPresenter()

    private fun disableRefresh() {
        viewBinding.swipeRefreshLayout.isEnabled = false
    }

    private fun enableRefresh() {
        viewBinding.swipeRefreshLayout.isEnabled = true
    }

    private fun hideRefreshing() {
        viewBinding.swipeRefreshLayout.isRefreshing = false
    }

    private fun reloadNotifications() {
        viewBinding.notificationsWidget.refresh(true)
    }

    /**
     * SUCCESS and EMPTY enable pulling, LOADING only stops the spinner and leaves the enabled
     * state as it was, and ERROR disables pulling.
     */
    private fun onLoadingStatus(status: NotificationLoadingStatus) {
        when (status) {
            NotificationLoadingStatus.SUCCESS -> {
                enableRefresh()
            }
            NotificationLoadingStatus.EMPTY -> {
                enableRefresh()
                viewBinding.notificationsWidget.errorImage = R.drawable.empty_notifications_error_image
            }
            NotificationLoadingStatus.LOADING -> {
                hideRefreshing()
            }
            // Pulling stays disabled after an error until a later SUCCESS or EMPTY status enables
            // it again.
            NotificationLoadingStatus.ERROR -> {
                disableRefresh()
                viewBinding.notificationsWidget.errorImage = R.drawable.self_reg_interrupt_error_image
            }
        }
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        with(viewBinding) {
            setToolbar(
                BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle(
                    // The include takes the id "toolbar", so the toolbar is looked up in its own container.
                    toolbar.toolbarContainer.widgetToolbarV2,
                    getString(R.string.notifications_main_title)
                )
            )

            swipeRefreshLayout.applyDefaultStyle(context)

            with(notificationsWidget) {
                initialize(
                    appComponent().componentManager().userPresentComponent(),
                    this@NotificationsFragment.mvpDelegate
                )
                // Runs after initialize, which gives the widget its component and Moxy delegate.
                refresh(true)
            }

            // A pull triggers the same refresh(true) call as the first load.
            swipeRefreshLayout.setOnRefreshListener {
                reloadNotifications()
            }
        }

        viewBinding.notificationsWidget
            .notificationStatusObservable
            .subscribe(::onLoadingStatus)
            .addTo(disposables)
    }

    /**
     * Clear, not dispose, so the same container can accept a new subscription if the view is
     * recreated.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        handleScreenStart()
    }

    companion object {
        fun createInstance() = NotificationsFragment()
    }
}
