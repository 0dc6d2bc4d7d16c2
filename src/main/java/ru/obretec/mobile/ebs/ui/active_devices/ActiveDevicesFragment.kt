/*
 * Lists the user's active devices with pull-to-refresh and lets the user unbind one after a
 * confirmation dialog. onInitView starts a device load, and each swipe starts another; the
 * presenter returns results through showDevices into the adapter held in deviceAdapter. While
 * loading, the list is hidden, the shimmer is shown and swipe is disabled, and hideLoading
 * reverses this. An unbind click goes to the presenter, which can open showDeviceDeletionDialog,
 * and confirming there calls deleteDevice with the same device.
 */
package ru.obretec.mobile.ebs.ui.active_devices

import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.logging.api.domain.recorder.ILoggedFragmentScreen
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.ebs.core.ui.ext.hide
import ru.obretec.ebs.core.ui.ext.show
import ru.obretec.mobile.ebs.databinding.FragmentActiveDevicesBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.ext.applyRefreshStyle
import ru.obretec.mobile.ebs.ext.showConfirmDialog
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.active_devices.DeviceInfo
import ru.obretec.mobile.ebs.presentation.active_devices.ActiveDevicesPresenter
import ru.obretec.mobile.ebs.presentation.active_devices.ActiveDevicesView
import ru.obretec.mobile.ebs.ui.base.BaseFragment
import ru.obretec.mobile.ebs.ui.base.FragmentFeature
import ru.obretec.mobile.ebs.ui.service.adapter.active_devices.ActiveDevicesAdapter

class ActiveDevicesFragment : BaseFragment(), ActiveDevicesView, ILoggedFragmentScreen {
    private val layoutRes = R.layout.fragment_active_devices

    /**
     * Binds the already inflated layout rather than inflating its own.
     */
    val viewBinding: FragmentActiveDevicesBinding by viewBinding(FragmentActiveDevicesBinding::bind)

    /**
     * Stays null until initRecycler runs; showDevices uses a safe call, so lists that arrive
     * earlier are dropped.
     */
    private var deviceAdapter: ActiveDevicesAdapter? = null

    @InjectPresenter
    lateinit var presenter: ActiveDevicesPresenter

    companion object {
        fun newInstance() = ActiveDevicesFragment()
    }

    /**
     * Reads layoutRes each time it is accessed.
     */
    override val layoutId: Int get() = this.layoutRes

    override val feature: FragmentFeature? get() = FragmentFeature.PROFILE_SETTINGS_DEVICES

    override fun getScreenRecorder(): IScreenRecorder? = presenter

    private fun initRecycler() {
        // Each row click passes the device together with the button's name, which the presenter
        // receives as unbindDeviceButtonName.
        viewBinding.recycler.adapter = ActiveDevicesAdapter { deviceInfo, unbindDeviceButtonName ->
            presenter.onUnbindDeviceClicked(deviceInfo, unbindDeviceButtonName)
        }.also { deviceAdapter = it }
    }

    private fun disableRefresh() {
        viewBinding.swipeRefreshLayout.isEnabled = false
    }

    private fun enableRefresh() {
        viewBinding.swipeRefreshLayout.isEnabled = true
    }

    private fun stopRefreshing() {
        viewBinding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        setToolbar(
            BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle(
                viewBinding.appbarLayout.widgetAppbarV2,
                getString(R.string.fragment_active_devices_title)
            )
        )
        initRecycler()
        // The load is requested before the refresh style and listener are set, and again on every
        // onInitView call.
        presenter.loadDevices()
        viewBinding.swipeRefreshLayout.applyRefreshStyle(context)
        // A swipe triggers the same load as the first one, which in turn goes through showLoading.
        viewBinding.swipeRefreshLayout.setOnRefreshListener { presenter.loadDevices() }
    }

    override fun onScreenShown() {
        presenter.logScreen("Profile_screen_9.98")
    }

    override fun showDevices(items: List<DeviceInfo>) {
        deviceAdapter?.items = items
    }

    /**
     * The checks and view changes are skipped while isViewAvailable() is false.
     */
    override fun showLoading() {
        if (isViewAvailable()) {
            viewBinding.apply {
                recycler.hide()
                loaderLayout.show()
                loaderLayout.showShimmer(true)
                // Swipe is blocked and any running spinner is cleared, so only the shimmer shows
                // the loading state until hideLoading turns swipe back on.
                disableRefresh()
                stopRefreshing()
            }
        }
    }

    override fun hideLoading() {
        if (isViewAvailable()) {
            viewBinding.apply {
                recycler.show()
                loaderLayout.hide()
                // isRefreshing is not reset here, because showLoading already cleared it.
                loaderLayout.hideShimmer()
                enableRefresh()
            }
        }
    }

    /**
     * Leaves the loader views as they are and only hides the list and blocks swipe until
     * onErrorHidden.
     */
    override fun onErrorShown() {
        if (isViewAvailable()) {
            viewBinding.apply {
                recycler.hide()
                disableRefresh()
            }
        }
    }

    override fun onErrorHidden() {
        if (isViewAvailable()) {
            viewBinding.apply {
                recycler.show()
                enableRefresh()
            }
        }
    }

    /**
     * Confirming passes the same deviceInfo to deleteDevice; cancelling only clears the refresh
     * spinner and makes no presenter call.
     */
    override fun showDeviceDeletionDialog(deviceInfo: DeviceInfo) {
        showConfirmDialog(
            R.string.fragment_active_devices_dialog_title,
            R.string.fragment_active_devices_dialog_description,
            R.string.fragment_active_devices_dialog_positive_button,
            { presenter.deleteDevice(deviceInfo) },
            R.string.fragment_active_devices_dialog_negative_button,
            { stopRefreshing() }
        )
    }

    @ProvidePresenter
    fun providePresenter(): ActiveDevicesPresenter {
        // The presenter comes from the user-scoped component returned by the component manager.
        return appComponent().componentManager().userPresentComponent().activeDevicesPresenter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter from the recycler; deviceAdapter keeps its reference until
        // initRecycler replaces it.
        viewBinding.recycler.adapter = null
    }

    override fun onStart() {
        super.onStart()
        handleScreenStart()
    }
}
