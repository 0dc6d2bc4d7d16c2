package ru.obretec.mobile.ebs.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A menu row: an icon on the left, a text and an arrow on the right.
 */
class ImageTextImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val leftImageView = ImageView(context)
    private val textView = TextView(context)
    val rightImageView = ImageView(context)

    val leftImage: Drawable?
        get() = leftImageView.drawable

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(leftImageView)
        addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightImageView)
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun setLeftImageVisibility(visibility: Int) {
        leftImageView.visibility = visibility
    }
}
