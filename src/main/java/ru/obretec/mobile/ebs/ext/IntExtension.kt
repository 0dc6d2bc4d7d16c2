package ru.obretec.mobile.ebs.ext

import android.content.Context

/**
 * Density-independent pixels to pixels on this device.
 */
fun Float.dpToPx(context: Context): Float = this * context.resources.displayMetrics.density
