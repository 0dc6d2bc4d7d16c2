/*
 * Shows a list of photo requirement cards, each inflated from one layout. Every PhotoRequirement
 * field is a resource id, so binding is just a matter of loading strings and drawables into six
 * views found once per holder. Replacing items reloads the whole list. Because bind sets all six
 * views each time, a recycled card never keeps another requirement's content.
 */
package ru.obretec.mobile.ebs.ui.service.adapter.photo_requirements

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.default_service.photo_requirements.PhotoRequirement

/**
 * The photo requirements, one card each: title, description and the two examples.
 */
class PhotoRequirementsAdapter : RecyclerView.Adapter<PhotoRequirementsAdapter.Holder>() {

    var items: List<PhotoRequirement> = emptyList()
        set(value) {
            field = value
            // A new list always rebinds every card, whether or not it changed.
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_photo_requirement, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(items[position])

    /**
     * The six views are looked up once when the holder is created, not on every bind.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        // requireViewById throws IllegalArgumentException if the layout lacks this id, so the
        // layout must define all six ids.
        private val title: TextView = ViewCompat.requireViewById(view, R.id.requirement_title)
        private val description: TextView = ViewCompat.requireViewById(view, R.id.requirement_description)
        private val rightImage: ImageView = ViewCompat.requireViewById(view, R.id.requirement_right_image)
        private val wrongImage: ImageView = ViewCompat.requireViewById(view, R.id.requirement_wrong_image)
        private val rightText: TextView = ViewCompat.requireViewById(view, R.id.requirement_right_text)
        private val wrongText: TextView = ViewCompat.requireViewById(view, R.id.requirement_wrong_text)

        fun bind(item: PhotoRequirement) {
            // setText and setImageResource take resource ids, and an id of a missing resource
            // throws at bind.
            title.setText(item.titleRes)
            description.setText(item.descriptionRes)
            rightImage.setImageResource(item.rightImageRes)
            wrongImage.setImageResource(item.wrongImageRes)
            rightText.setText(item.rightTextRes)
            wrongText.setText(item.wrongTextRes)
        }
    }
}
