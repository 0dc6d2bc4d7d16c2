/*
 * Shows HelpItem titles in plain one-line rows and reports each tap through the callback given to
 * the adapter.
 */
package ru.obretec.mobile.ebs.ui.about.help.adapter

import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import ru.obretec.mobile.ebs.model.entity.help.HelpItem

/**
 * The help screen's list; a tapped category reports its position and title.
 */
class HelpListAdapter(
    onCategoryClick: (position: Int, categoryTitle: String) -> Unit,
) : ListDelegationAdapter<List<Any>>(helpCategoryDelegate(onCategoryClick)) {

    override fun setItems(items: List<Any>?) {
        super.setItems(items)
        // Any new list redraws every row, with no per-item diff.
        notifyDataSetChanged()
    }
}

private fun helpCategoryDelegate(
    onCategoryClick: (position: Int, categoryTitle: String) -> Unit,
): AdapterDelegate<List<Any>> =
    adapterDelegate<HelpItem, Any>(android.R.layout.simple_list_item_1) {
        val title = itemView as TextView
        // The position is read at tap time, and the title sent is the text bound below, so it
        // matches what the user saw.
        title.setOnClickListener { onCategoryClick(bindingAdapterPosition, title.text.toString()) }
        bind { title.setText(item.titleRes) }
    }
