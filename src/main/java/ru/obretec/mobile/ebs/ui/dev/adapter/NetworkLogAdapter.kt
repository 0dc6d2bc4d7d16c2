/*
 * Shows a replaceable list of NetworkLogItem entries as RecyclerView rows that all use one layout.
 * Assigning items stores the list and redraws every row. Each holder's bind fills in date, host,
 * method and path. It then chooses what to show based on whether the request failed, has a
 * response code or has a duration, and it routes row clicks to onItemClickListener.
 */
package ru.obretec.mobile.ebs.ui.dev.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.obretec.ebs.core.ui.ext.visible
import androidx.recyclerview.widget.RecyclerView
import ru.obretec.mobile.ebs.databinding.ItemNetworkLogBinding
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.dev.NetworkLogItem

class NetworkLogAdapter(
    private val onItemClickListener: (NetworkLogItem) -> Unit,
) : RecyclerView.Adapter<NetworkLogAdapter.ItemViewHolder>() {

    var items: List<NetworkLogItem> = emptyList()
        set(value) {
            field = value
            // This is a full refresh with no diffing, so every visible row is rebound on each
            // assignment.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val viewBinding = ItemNetworkLogBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(viewBinding)
    }

    inner class ItemViewHolder(
        private val binding: ItemNetworkLogBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: NetworkLogItem) = with(binding) {
            itemNetworkLogRoot.setOnClickListener { onItemClickListener(item) }
            itemNetworkLogDate.text = item.date
            itemNetworkLogHost.text = item.host
            itemNetworkLogMethod.text = item.method
            itemNetworkLogPath.text = item.path
            // The error marker and the response group are exclusive: a non-null exception shows
            // the marker and hides the response details.
            itemNetworkLogRequestError.visible(item.exception != null)
            itemNetworkLogResponseGroup.visible(item.exception == null)

            itemNetworkLogResponseCode.visible(item.responseCode != null)
            itemNetworkLogResponseCode.text = item.responseCode.toString()

            itemNetworkLogDuration.visible(!(item.duration == null))
            // The text is formatted even when duration is null, but the view is hidden just above
            // in that case.
            itemNetworkLogDuration.text = root.context.getString(R.string.dev_network_log_details_duration, item.duration)

            // Content length is formatted into its string resource without any visibility check.
            itemNetworkLogResponseLength.text = root.context.getString(
                R.string.dev_network_log_details_content_length,
                item.responseContentLength
            )
        }
    }
}
