/*
 * Fills one menu row from a BankService: the name becomes the text, the left icon is made visible
 * and loaded from item.icon with a placeholder drawable, and a click passes the item to the
 * listener given at bind time.
 */
package ru.obretec.mobile.ebs.ui.services.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.obretec.mobile.ebs.databinding.ItemMenuBinding
import ru.obretec.mobile.ebs.ext.loadImage
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.service.BankService
import ru.obretec.mobile.ebs.ui.widget.ImageTextImageView

class ServicesMenuViewHolder(private val binding: ItemMenuBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private fun handleItemClick(
        onItemClickListener: (BankService) -> Unit,
        item: BankService,
        view: View
    ) = onItemClickListener(item)

    fun bind(item: BankService, onItemClickListener: (BankService) -> Unit) {
        binding.menuItem.apply {
            setText(item.name)
            setLeftImageVisibility(View.VISIBLE)
            // The click listener is set again on every bind, so a recycled row reports the item it
            // currently shows, not one it held before.
            setOnClickListener { view -> handleItemClick(onItemClickListener, item, view) }

            leftImageView.loadImage(item.icon, R.drawable.v2_vd_ic_service_placeholder_violet)
        }
    }
}
