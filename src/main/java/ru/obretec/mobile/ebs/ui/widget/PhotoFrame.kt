/*
 * Draws a white oval outline, 4 dp thick, that fills the view's bounds.
 */
package ru.obretec.mobile.ebs.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The oval the user fits their face into while taking a photo.
 */
class PhotoFrame @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 4 * resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is centred on the oval's edge. Insetting by half the stroke width keeps the
        // whole line inside the view, so its outer half is not clipped.
        val inset = paint.strokeWidth / 2
        canvas.drawOval(inset, inset, width - inset, height - inset, paint)
    }
}
