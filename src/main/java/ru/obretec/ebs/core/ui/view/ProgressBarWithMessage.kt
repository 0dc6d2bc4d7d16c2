package ru.obretec.ebs.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A spinner with an optional message below it; built in code, so it needs no layout of its own.
 */
open class ProgressBarWithMessage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val messageView = TextView(context).apply {
        gravity = Gravity.CENTER
        visibility = GONE
    }

    private val hideAction = Runnable { visibility = GONE }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(ProgressBar(context))
        addView(messageView)
    }

    fun setMessage(message: String?) {
        messageView.text = message
        messageView.visibility = if (message.isNullOrEmpty()) GONE else VISIBLE
    }

    /**
     * Keeps the spinner up a moment longer, so a quick load does not just flash it.
     */
    fun hideWithDelay() {
        removeCallbacks(hideAction)
        postDelayed(hideAction, HIDE_DELAY_MS)
    }

    /**
     * Showing again cancels a pending delayed hide.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == VISIBLE) removeCallbacks(hideAction)
        super.setVisibility(visibility)
    }

    private companion object {
        const val HIDE_DELAY_MS = 300L
    }
}
