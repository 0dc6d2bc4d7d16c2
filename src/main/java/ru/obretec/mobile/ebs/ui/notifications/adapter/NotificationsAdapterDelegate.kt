/*
 * Builds the two AdapterDelegates that a list adapter uses for notification rows and archive rows,
 * each inflating its own view binding. The only thing an archive row gets is an empty click
 * listener on its action button. A notification row gets a title chosen from its operation type
 * and success flag. It also gets a date line: today or yesterday plus the time, or a plain
 * dd.MM.yyyy date for any other day.
 */
package ru.obretec.mobile.ebs.ui.notifications.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

import ru.obretec.ebs.core.oldcore.api.person.entity.OperationType
import ru.obretec.mobile.ebs.databinding.ItemNotificationArchiveBinding
import ru.obretec.mobile.ebs.databinding.ItemNotificationBinding
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.presentation.NotificationArchiveItem
import ru.obretec.mobile.ebs.model.presentation.NotificationItem

/**
 * Handles only list items that are NotificationArchiveItem, in a list typed as Any.
 */
fun notificationArchiveDelegate() =
    adapterDelegateViewBinding<NotificationArchiveItem, Any, ItemNotificationArchiveBinding>(
        ::inflateArchiveBinding,
        block = ::bindArchiveHolder
    )

/**
 * attachToParent is false because the RecyclerView adds the row view itself.
 */
private fun inflateArchiveBinding(layoutInflater: LayoutInflater, root: ViewGroup): ItemNotificationArchiveBinding =
    ItemNotificationArchiveBinding.inflate(layoutInflater, root, false)

private fun bindArchiveHolder(
    holder: AdapterDelegateViewBindingViewHolder<NotificationArchiveItem, ItemNotificationArchiveBinding>
) {
    holder.binding.actionBtn.setOnClickListener { }
}

fun notificationsAdapterDelegate() =
    adapterDelegateViewBinding<NotificationItem, Any, ItemNotificationBinding>(
        ::inflateNotificationBinding,
        block = ::bindNotificationHolder
    )

private fun inflateNotificationBinding(layoutInflater: LayoutInflater, root: ViewGroup): ItemNotificationBinding =
    ItemNotificationBinding.inflate(layoutInflater, root, false)

private fun bindNotificationHolder(
    holder: AdapterDelegateViewBindingViewHolder<NotificationItem, ItemNotificationBinding>
) {
    // Both formatters are created once per view holder and reused on every bind of that holder.
    val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    holder.bind { _ ->

        val titleRes = when (holder.item.operationType) {
            OperationType.REGISTRATION -> {
                if (holder.item.isSuccessful) {
                    R.string.notifications_registration_successful
                } else {
                    R.string.notifications_registration_unsuccessful
                }
            }
            OperationType.ADAPTATION -> {
                if (holder.item.isSuccessful) {
                    R.string.notifications_adaptation_successful
                } else {
                    R.string.notifications_adaptation_unsuccessful
                }
            }
            OperationType.VERIFICATION -> {
                if (holder.item.isSuccessful) {
                    R.string.notifications_verification_successful
                } else {
                    R.string.notifications_verification_unsuccessful
                }
            }
        }
        holder.binding.title.text = holder.binding.root.context.getString(titleRes)

        // Today and yesterday are read at bind time, so a row bound just before midnight keeps its
        // label until it is bound again.
        val now = LocalDate.now()
        val yesterday = now.minusDays(1)

        // The item's moment becomes a calendar day in the device's default zone before the
        // comparison; if today is day D, an item on D-1 shows the yesterday string with its HH:mm
        // time, and one on D-2 shows the plain date.
        val date = holder.item.date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
        when {
            date == now -> {
                holder.binding.date.text = holder.binding.root.context.getString(
                    R.string.notifications_date_today,
                    timeFormatter.format(holder.item.date)
                )
            }
            date == yesterday -> {
                holder.binding.date.text = holder.binding.root.context.getString(
                    R.string.notifications_date_yesterday,
                    timeFormatter.format(holder.item.date)
                )
            }
            else -> {
                // Any day that is neither today nor yesterday lands here, later days included, and
                // it shows no time.
                holder.binding.date.text = dateFormatter.format(holder.item.date)
            }
        }
    }
}
