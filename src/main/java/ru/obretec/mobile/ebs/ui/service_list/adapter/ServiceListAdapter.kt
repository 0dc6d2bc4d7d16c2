/*
 * Binds service cards from a list that updateItems replaces wholesale. Each holder pairs three
 * fixed condition slots with views. bind fills the slots in order from the item's conditions and
 * hides any slot without text, along with the button when it has no text. The condition block as a
 * whole is hidden when there are none. A tap on the card passes the item and the tapped view to
 * onItemClicked.
 */
package ru.obretec.mobile.ebs.ui.service_list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.obretec.mobile.ebs.databinding.ItemBankServiceBinding
import ru.obretec.mobile.ebs.ext.loadImage
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.ui.service_list.model.ServiceItem

/**
 * Service cards: provider, title, picture, up to three conditions and the button text. A tap on a
 * card reports the service and the card's view.
 */
class ServiceListAdapter(
    private val onFavoriteStateChanged: (ServiceItem, Boolean) -> Unit,
    private val onItemClicked: (ServiceItem, View) -> Unit
) : RecyclerView.Adapter<ServiceListAdapter.ViewHolder>() {

    /**
     * For callers that need only the service: favourite changes are ignored and the tapped view is
     * dropped.
     */
    constructor(onServiceClick: (ServiceItem) -> Unit) :
        this({ _, _ -> }, { item, _ -> onServiceClick(item) })

    private var items: List<ServiceItem> = emptyList()

    fun updateItems(items: List<ServiceItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemBankServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(private val binding: ItemBankServiceBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Three fixed slots, each a title view paired with a message view, in display order.
         */
        private val conditions = listOf(
            binding.firstConditionTitle to binding.firstConditionMessage,
            binding.secondConditionTitle to binding.secondConditionMessage,
            binding.thirdConditionTitle to binding.thirdConditionMessage
        )

        fun bind(item: ServiceItem) = with(binding) {
            title.text = item.title
            bank.text = item.provider
            image.loadImage(item.imagePath, R.drawable.v2_vd_ic_service_placeholder_violet)
            // Slot i shows the item's i-th condition, or hides both views when there is none. With
            // two conditions, the third slot is hidden, and a fourth condition is never shown.
            conditions.forEachIndexed { index, (name, value) ->
                val condition = item.conditions.getOrNull(index)
                name.showText(condition?.first)
                value.showText(condition?.second)
            }
            // With no conditions the whole block is hidden, not just its empty slots.
            conditionsLayout.visibility = if (item.conditions.isEmpty()) View.GONE else View.VISIBLE
            button.showText(item.buttonText)
            root.setOnClickListener { onItemClicked(item, it) }
        }

        private fun TextView.showText(value: String?) {
            text = value
            // Null and empty text both hide the view, so an empty button text hides the button.
            visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
