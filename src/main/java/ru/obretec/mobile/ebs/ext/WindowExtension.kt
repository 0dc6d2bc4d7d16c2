package ru.obretec.mobile.ebs.ext

import android.app.Activity
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Hides the system bars; a swipe shows them for a moment.
 */
fun Activity.enterFullscreen() {
    WindowInsetsControllerCompat(window, window.decorView).run {
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        hide(WindowInsetsCompat.Type.systemBars())
    }
}

fun Activity.exitFullscreen() {
    WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
}

/**
 * transparent draws the content under the bars, coloured with colorRes.
 */
@Suppress("DEPRECATION")
fun Activity.setTransparentBars(transparent: Boolean, @ColorRes colorRes: Int) {
    WindowCompat.setDecorFitsSystemWindows(window, !transparent)
    val color = ContextCompat.getColor(this, colorRes)
    window.statusBarColor = color
    window.navigationBarColor = color
}

/**
 * dark: light icons on a dark status bar.
 */
fun Activity.statusBarDark(dark: Boolean) {
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = !dark
}

/**
 * Pads the view by the status bar's height, for views drawn under it.
 */
fun View.setPadding() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
        insets
    }
}
