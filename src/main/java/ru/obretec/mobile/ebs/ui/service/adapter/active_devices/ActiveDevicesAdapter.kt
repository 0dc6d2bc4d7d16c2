/*
 * Shows the account's devices in a list. Assigning items reloads every row. Each row shows the
 * device's name and platform. Only on rows other than the current device does an unbind button
 * appear, and tapping it passes the device together with the button's shown label to the
 * constructor's callback.
 */
package ru.obretec.mobile.ebs.ui.service.adapter.active_devices

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.obretec.mobile.ebs.databinding.ItemActiveDeviceBinding
import ru.obretec.mobile.ebs.model.entity.active_devices.DeviceInfo

/**
 * The bound devices, one row each; the current device is marked and cannot be unbound from here.
 */
class ActiveDevicesAdapter(
    private val onUnbindClicked: (DeviceInfo, String) -> Unit
) : RecyclerView.Adapter<ActiveDevicesAdapter.Holder>() {

    var items: List<DeviceInfo> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            // Any assignment, even of an equal list, rebinds all rows.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemActiveDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(items[position])

    inner class Holder(private val binding: ItemActiveDeviceBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(device: DeviceInfo) = with(binding) {
            deviceName.text = device.name
            platformName.text = device.platform
            groupCurrentDevice.isVisible = device.isCurrent
            // The current-device group and the unbind button are always shown opposite to each
            // other.
            unbindButton.isVisible = !device.isCurrent
            // The label is read at tap time, so the callback gets the text as displayed.
            unbindButton.setOnClickListener { onUnbindClicked(device, unbindButton.text.toString()) }
        }
    }
}
