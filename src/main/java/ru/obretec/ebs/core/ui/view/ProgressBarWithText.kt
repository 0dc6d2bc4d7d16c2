package ru.obretec.ebs.core.ui.view

import android.content.Context
import android.util.AttributeSet

/**
 * The name some layouts use for the same spinner with a message.
 */
class ProgressBarWithText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBarWithMessage(context, attrs)
