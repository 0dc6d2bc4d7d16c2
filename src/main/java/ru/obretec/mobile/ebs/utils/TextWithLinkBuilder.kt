/*
 * Wraps a SpannableStringBuilder. addText appends plain text. addLink appends text covered by a
 * ClickableSpan that calls the given callback and draws the text in the given colour without an
 * underline. Both return this builder for chaining, and build returns the underlying builder
 * itself.
 */
package ru.obretec.mobile.ebs.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Builds a text of plain parts and clickable links in their own colour, in the order added.
 */
class TextWithLinkBuilder(text: CharSequence = "") {

    private val builder = SpannableStringBuilder(text)

    fun addText(text: CharSequence) = apply { builder.append(text) }

    fun addLink(text: CharSequence, color: Int, onClick: (View) -> Unit) = apply {
        // The span covers exactly the appended text, from the length before the append to the
        // length after it.
        val start = builder.length
        builder.append(text)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick(widget)

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun build(): CharSequence = builder
}
