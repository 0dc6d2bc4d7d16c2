/*
 * The device list screen as the presenter drives it.
 */
package ru.obretec.mobile.ebs.presentation.active_devices

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.mobile.ebs.model.entity.active_devices.DeviceInfo
import ru.obretec.mobile.ebs.presentation.base.BaseView

/**
 * Methods declared here without their own annotation keep only their newest call for replay.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface ActiveDevicesView : BaseView {
    /**
     * Takes the whole list each time; there are no per-item updates.
     */
    fun showDevices(items: List<DeviceInfo>)
    fun showLoading()
    fun hideLoading()

    // A question asked once; a re-attached view does not ask it again.
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeviceDeletionDialog(deviceInfo: DeviceInfo)
}
