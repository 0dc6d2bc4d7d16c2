/*
 * Shows each section as a text view sized to its content, with the title aligned bottom-start. The
 * title is half transparent once the section is marked viewed. Tapping it passes the section to
 * onSectionClick. setSections replaces the whole list and rebinds every row.
 */
package ru.obretec.mobile.ebs.ui.widget.mainStories.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.obretec.mobile.ebs.model.entity.main.StoriesSection

/**
 * The stories sections as tiles with their titles; sections already opened are dimmed.
 */
class StoriesSectionsAdapter(
    private val onSectionClick: (StoriesSection) -> Unit
) : RecyclerView.Adapter<StoriesSectionsAdapter.ViewHolder>() {

    private var sections: List<StoriesSection> = emptyList()

    fun setSections(sections: List<StoriesSection>) {
        this.sections = sections
        notifyDataSetChanged()
    }

    override fun getItemCount() = sections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        TextView(parent.context).apply {
            gravity = Gravity.BOTTOM or Gravity.START
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val section = sections[position]
        holder.title.text = section.title
        // Alpha is set on every bind, in both cases, so a recycled view from a viewed section does
        // not stay dimmed.
        holder.title.alpha = if (section.viewed) VIEWED_ALPHA else 1f
        // The listener captures the section bound at this position and replaces any listener left
        // from the view's previous binding.
        holder.title.setOnClickListener { onSectionClick(section) }
    }

    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    companion object {
        private const val VIEWED_ALPHA = 0.5f
    }
}
