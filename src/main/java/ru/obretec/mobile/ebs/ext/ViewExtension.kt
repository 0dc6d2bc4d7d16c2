package ru.obretec.mobile.ebs.ext

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.obretec.mobile.ebs.gosuslugi.android.R

/**
 * The app's pull-to-refresh look: its accent spinner on a white disc. Without a context given the
 * view's own is used.
 */
fun SwipeRefreshLayout.applyDefaultStyle(context: Context?) {
    val themed = context ?: this.context
    setColorSchemeColors(ContextCompat.getColor(themed, R.color.color_blue_blue_kit))
    setProgressBackgroundColorSchemeColor(ContextCompat.getColor(themed, R.color.color_background_white_kit))
}
