package ru.obretec.ebs.core.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * One attribute of a biometric status: its label with a mark for whether it is confirmed.
 * The marks are the framework's own drawables, as core ships no art.
 */
class BioStatusAttributeWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var succeeded: Boolean = false
        set(value) {
            field = value
            val mark = if (value) android.R.drawable.presence_online else android.R.drawable.presence_busy
            setCompoundDrawablesRelativeWithIntrinsicBounds(mark, 0, 0, 0)
        }

    init {
        succeeded = false
    }
}
