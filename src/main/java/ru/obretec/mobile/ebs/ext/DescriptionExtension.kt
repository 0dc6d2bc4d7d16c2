/*
 * Shows a Description on a TextView according to its kind. For a link, the text and the link
 * strings are joined with a space, and only the link part reacts to taps.
 */
package ru.obretec.mobile.ebs.ext

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import ru.obretec.mobile.ebs.model.entity.main.Description

/**
 * Shows the description; no description hides the view. [args] fill a plain text's format.
 */
fun TextView.bindText(description: Description?, vararg args: String) {
    visibility = if (description == null) View.GONE else View.VISIBLE
    when (description) {
        null -> text = null
        is Description.Text ->
            if (args.isEmpty()) setText(description.textRes) else text = context.getString(description.textRes, *args)
        is Description.Link -> {
            val link = context.getString(description.linkRes)
            val text = SpannableStringBuilder(context.getString(description.textRes)).append(' ')
            // start is taken after the space, so the span covers only the link. For example, text
            // "Read" and link "terms" give start 5 and end 10.
            val start = text.length
            text.append(link)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = description.onLinkClick()
            }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setText(text)
            // Without this movement method the ClickableSpan gets no taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
