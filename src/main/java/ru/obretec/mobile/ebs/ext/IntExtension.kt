package ru.obretec.mobile.ebs.ext

import android.content.Context
import android.util.TypedValue

/**
 * This many density-independent pixels in the screen's pixels.
 */
fun Float.dpToPx(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)
