package ru.obretec.ebs.core.ui.ext

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Passes each insets dispatch to block. The insets are returned unconsumed, so children still
 * receive them.
 */
fun View.doOnApplyInsets(block: (View, WindowInsetsCompat) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        block(view, insets)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

/**
 * The system bars' heights become the top and bottom padding; set, not added, so repeated
 * dispatches don't pile up.
 */
fun View.applyInsets(insets: WindowInsetsCompat) {
    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    setPadding(paddingLeft, bars.top, paddingRight, bars.bottom)
}

// Visibility: hide and gone free the view's space; invisible keeps it.

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible(isVisible: Boolean = true) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.invisible(isInvisible: Boolean = true) {
    visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
}

fun View.visibleOrGone(isVisible: Boolean) = visible(isVisible)

fun View.setVisibleOrGone(isVisible: Boolean) = visible(isVisible)

fun View.setVisible(isVisible: Boolean) = visible(isVisible)

fun View.setGone(isGone: Boolean) = visible(!isGone)

fun View.showView() = show()

fun View.hideView() = hide()

fun View.makeVisible() = show()

fun View.makeGone() = gone()

fun View.isViewVisible(): Boolean = visibility == View.VISIBLE

fun View.enable() {
    isEnabled = true
}

fun View.disable() {
    isEnabled = false
}

/**
 * Link spans react to taps only with a movement method set.
 */
fun TextView.setSpannableText(text: CharSequence) {
    this.text = text
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setLinkText(text: CharSequence) = setSpannableText(text)
