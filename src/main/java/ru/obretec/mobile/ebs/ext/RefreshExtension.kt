package ru.obretec.mobile.ebs.ext

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.obretec.mobile.ebs.gosuslugi.android.R

/**
 * The app's pull-to-refresh look: its spinner in the brand colour.
 */
fun SwipeRefreshLayout.applyRefreshStyle(context: Context?) {
    val ctx = context ?: return
    setColorSchemeColors(ContextCompat.getColor(ctx, R.color.color_blue_blue_kit))
}
