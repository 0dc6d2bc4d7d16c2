/*
 * Feeds a RecyclerView list of ErrorItem entries that mixes clickable error rows and plain title
 * rows. getItemViewType turns each item's itemType into its enum ordinal, onCreateViewHolder maps
 * that ordinal back to a binding and holder, and onBindViewHolder passes the item to that holder's
 * bind. The list is fixed at construction, and only error rows send clicks to onItemClickListener.
 */
package ru.obretec.mobile.ebs.ui.dev.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.obretec.mobile.ebs.databinding.ItemDevErrorBinding
import ru.obretec.mobile.ebs.databinding.ItemDevErrorTitleBinding
import ru.obretec.mobile.ebs.model.entity.dev.ErrorItem
import ru.obretec.mobile.ebs.model.entity.dev.ErrorItemType

class ErrorItemAdapter(
    private val items: List<ErrorItem>,
    var onItemClickListener: (ErrorItem) -> Unit,
) : RecyclerView.Adapter<ErrorItemAdapter.ItemViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * For example, an item whose itemType is TITLE_ITEM returns TITLE_ITEM.ordinal, which sends
     * onCreateViewHolder into its title branch.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itemType.ordinal
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Only the ERROR_ITEM and TITLE_ITEM ordinals are handled; any other view type throws
        // IllegalArgumentException with the number as its message.
        return when (viewType) {
            ErrorItemType.ERROR_ITEM.ordinal -> {
                val viewBinding = ItemDevErrorBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ErrorItemViewHolder(viewBinding)
            }
            ErrorItemType.TITLE_ITEM.ordinal -> {
                val viewBinding = ItemDevErrorTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TitleErrorItemViewHolder(viewBinding)
            }
            else -> throw IllegalArgumentException(viewType.toString())
        }
    }

    /**
     * Common base that lets the adapter bind either row kind through a single bind(item) call.
     */
    abstract class ItemViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {

        abstract fun bind(item: ErrorItem)
    }

    inner class ErrorItemViewHolder(
        private val binding: ItemDevErrorBinding
    ) : ItemViewHolder(binding.root) {

        override fun bind(item: ErrorItem) = with(binding) {
            // The listener is set on every bind, so a recycled row reports the item it now shows.
            // Because the inner class reads the adapter's var listener at click time, a reassigned
            // listener also applies to rows already on screen.
            itemView.setOnClickListener { onItemClickListener(item) }
            itemDevErrorButton.text = root
                .context.getString(item.resTitle)
        }
    }

    inner class TitleErrorItemViewHolder(
        private val binding: ItemDevErrorTitleBinding
    ) : ItemViewHolder(binding.root) {

        /**
         * Title rows get no click listener.
         */
        override fun bind(item: ErrorItem) = with(binding) {
            itemDevErrorTitle.text = root
                .context.getString(item.resTitle)
        }
    }
}
