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
        // A layout may give the row its text and icon (the profile's menu does).
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src, android.R.attr.text)).run {
            // The framework wants the attribute ids in ascending order.
            leftImageView.setImageDrawable(getDrawable(0))
            textView.text = getText(1)
            recycle()
        }
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun setLeftImageVisibility(visibility: Int) {
        leftImageView.visibility = visibility
    }
}
