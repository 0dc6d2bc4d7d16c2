package ru.obretec.ebs.core.ui.presentation.shimmer

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Grey placeholder rows under a shimmer while a list loads. Each item's text is laid out but
 * not drawn, so a row is as wide as the text it stands for.
 */
class ShimmerListAdapter(
    private val items: List<Any>
) : RecyclerView.Adapter<ShimmerListAdapter.ViewHolder>() {

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(TextView(parent.context).apply {
            setBackgroundColor(Color.LTGRAY)
            setTextColor(Color.TRANSPARENT)
        })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = items[position].toString()
    }

    override fun getItemCount(): Int = items.size
}
