/*
 * Shows a list of BankService items in a RecyclerView and diffs each new list against the old one,
 * so only changed rows are rebound. Every row is a ServicesMenuViewHolder built from
 * ItemMenuBinding, and the click lambda given to the constructor is passed to each row when it is
 * bound.
 */
package ru.obretec.mobile.ebs.ui.services.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.obretec.mobile.ebs.databinding.ItemMenuBinding
import ru.obretec.mobile.ebs.model.entity.service.BankService

class AllBankServicesAdapter(
    private val onItemClickListener: (BankService) -> Unit
) : ListAdapter<BankService, ServicesMenuViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<BankService>() {
            // Rows are matched by id, so an item whose other fields changed keeps its row and is
            // rebound in place instead of being removed and reinserted.
            override fun areItemsTheSame(oldItem: BankService, newItem: BankService): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: BankService, newItem: BankService): Boolean {
                // Compared with equals; when this is false for two items with the same id, the row
                // is rebound with the new item.
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: ServicesMenuViewHolder, position: Int) {
        holder.bind(getItem(position), onItemClickListener)
    }

    /**
     * viewType is ignored because every row uses the same layout; attachToRoot is false because
     * RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServicesMenuViewHolder {
        return ServicesMenuViewHolder(
            ItemMenuBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
