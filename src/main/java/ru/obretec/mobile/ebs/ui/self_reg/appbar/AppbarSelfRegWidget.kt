package ru.obretec.mobile.ebs.ui.self_reg.appbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The self-registration steps' own app bar; the steps here draw theirs in their layouts.
 */
class AppbarSelfRegWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
