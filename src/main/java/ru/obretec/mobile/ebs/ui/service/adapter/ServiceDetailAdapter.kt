/*
 * Lays out a service page as a vertical list in which every row is a blank vertical LinearLayout
 * that bind fills by the item's kind. Headers, descriptions, benefits and steps become stacks of
 * plain TextViews. A description's HTML links are rewritten to call back with their address and
 * words. A market button and a biometry chip are built or inflated per bind and wired to the
 * constructor's callbacks. Because one holder type serves every kind, rows are rebuilt from
 * scratch on each bind rather than updated in place.
 */
package ru.obretec.mobile.ebs.ui.service.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import ru.obretec.mobile.ebs.databinding.ItemChipBinding
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.default_service.ButtonMarketServiceItem
import ru.obretec.mobile.ebs.model.entity.default_service.RequiredBiometricsStatus
import ru.obretec.mobile.ebs.model.entity.default_service.ServiceDetailItem

/**
 * A service page's blocks, one row each. A button reports its item, a link in a text its address
 * and words, the biometry chip its status.
 */
class ServiceDetailAdapter(
    private val onButtonClicked: (ButtonMarketServiceItem) -> Unit,
    private val onLinkClicked: (String, String) -> Unit,
    private val onBioStatusClicked: (RequiredBiometricsStatus) -> Unit
) : RecyclerView.Adapter<ServiceDetailAdapter.ViewHolder>() {

    /**
     * Empty until setItems is called, so the list shows no rows before that.
     */
    private var items: List<ServiceDetailItem> = emptyList()

    fun setItems(items: List<ServiceDetailItem>) {
        this.items = items
        // Every row is rebound on each update, with no diffing or animation of single changes.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * viewType is ignored: every row starts as the same empty vertical container, and its content
     * comes only from bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val side = resources.getDimensionPixelOffset(R.dimen.space_16_kit)
            // Only left and right padding is set, so rows sit flush one under another.
            setPadding(side, 0, side, 0)
        })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(private val root: LinearLayout) : RecyclerView.ViewHolder(root) {

        fun bind(item: ServiceDetailItem) {
            // Rows differ in content, so each bind lays its row out anew.
            root.removeAllViews()
            when (item) {
                is ServiceDetailItem.Header -> {
                    addText(item.provider)
                    addText(item.title, large = true)
                }
                is ServiceDetailItem.Description -> {
                    item.title?.let { addText(it, large = true) }
                    addHtml(item.text)
                }
                is ServiceDetailItem.Benefits -> item.benefits.forEach { (name, value) ->
                    addText(name)
                    // Each benefit shows its first part as a small caption over its second part in
                    // large text.
                    addText(value, large = true)
                }
                is ServiceDetailItem.Steps -> {
                    item.title?.let { addText(it, large = true) }
                    // Steps are numbered from one, so ["Apply", "Wait"] shows "1. Apply" and "2.
                    // Wait".
                    item.steps.forEachIndexed { index, step -> addText("${index + 1}. $step") }
                }
                is ButtonMarketServiceItem -> {
                    // The optional description sits above the button.
                    item.description?.let(::addText)
                    root.addView(MaterialButton(root.context).apply {
                        text = item.name
                        setOnClickListener { onButtonClicked(item) }
                    })
                }
                is RequiredBiometricsStatus -> {
                    // Inflated without attaching, then added by hand, so the chip takes the
                    // container's layout params.
                    val chip = ItemChipBinding.inflate(LayoutInflater.from(root.context), root, false).root
                    chip.setText(
                        when (item.level) {
                            RequiredBiometricsStatus.Level.STANDARD -> R.string.filter_standard_bio_services
                            RequiredBiometricsStatus.Level.CONFIRMED -> R.string.filter_confirmed_bio_services
                        }
                    )
                    // Checked when the user holds the biometry; a tap explains the status and
                    // leaves the mark as it is.
                    chip.isChecked = item.registered
                    // The registered state is set again before reporting, so the tap's effect on
                    // the mark is undone.
                    chip.setOnClickListener {
                        chip.isChecked = item.registered
                        onBioStatusClicked(item)
                    }
                    root.addView(chip)
                }
            }
        }

        private fun addText(text: String, large: Boolean = false) {
            root.addView(TextView(root.context).apply {
                this.text = text
                // textSize is in sp: 18 for titles and values, 14 for the rest.
                textSize = if (large) 18f else 14f
            })
        }

        private fun addHtml(html: String) {
            // fromHtml gives an immutable Spanned, and wrapping it in SpannableString allows spans
            // to be swapped.
            val text = SpannableString(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT))
            // A link reports its address and words rather than opening by itself.
            text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span)
                // The words are read before the span is removed. With <a href="x">Terms</a>, a tap
                // calls onLinkClicked("x", "Terms").
                val words = text.subSequence(start, end).toString()
                text.removeSpan(span)
                // The replacement span covers exactly the old span's range.
                text.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = onLinkClicked(span.url, words)
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            root.addView(TextView(root.context).apply {
                this.text = text
                // Without this movement method, taps would never reach the ClickableSpans.
                movementMethod = LinkMovementMethod.getInstance()
            })
        }
    }
}
