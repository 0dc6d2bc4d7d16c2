/*
 * Draws count dots spread evenly across the view's width, each as a light grey circle. The dot at
 * the current position also gets a dark grey circle on top, whose radius grows with the progress
 * value. Setting count, the position or the progress each triggers a redraw, so callers only need
 * to update the values.
 */
package ru.obretec.mobile.ebs.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Onboarding page dots: the current page's dot fills as its slide time runs out.
 */
class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var count = 3
        set(value) {
            field = value
            invalidate()
        }

    private var position = 0
    private var progress = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setCurrentPosition(position: Int) {
        this.position = position
        invalidate()
    }

    fun setSelectedPositionProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count <= 0) return
        // Each dot gets an equal slot. With width 300 and count 3, step is 100 and the centres sit
        // at 50, 150 and 250. The radius is a quarter of the smaller of the slot width and the
        // view height.
        val step = width.toFloat() / count
        val radius = minOf(step, height.toFloat()) / 4
        for (i in 0 until count) {
            val cx = step * i + step / 2
            val cy = height / 2f
            paint.color = Color.LTGRAY
            canvas.drawCircle(cx, cy, radius, paint)
            if (i == position) {
                paint.color = Color.DKGRAY
                // Progress is clamped to 0..1, so the fill grows from nothing to exactly covering
                // the grey dot beneath it.
                canvas.drawCircle(cx, cy, radius * progress, paint)
            }
        }
    }
}
