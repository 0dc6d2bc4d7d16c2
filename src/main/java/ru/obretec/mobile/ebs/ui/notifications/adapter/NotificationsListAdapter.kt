package ru.obretec.mobile.ebs.ui.notifications.adapter

import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * The notifications list: operation rows and the archive row.
 */
@Suppress("UNCHECKED_CAST")
class NotificationsListAdapter : AbsDelegationAdapter<List<*>>() {

    init {
        delegatesManager.addDelegate(notificationsAdapterDelegate() as AdapterDelegate<List<*>>)
        delegatesManager.addDelegate(notificationArchiveDelegate() as AdapterDelegate<List<*>>)
    }

    // Setting the items redraws the whole list.
    override fun setItems(items: List<*>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items?.size ?: 0
}
