/*
 * Draws a circular arc with a stroked paint. The arc starts at the top and sweeps by the angle
 * taken from the animator's current value, or by 0 before an animator is set.
 */
package ru.obretec.mobile.ebs.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

/**
 * Кастомный прогресс-бар, представляющий из себя окружность,
 * заполняющийся пропорционально указанному положительному числу без единиц измерения
 */
class CircleProgressBar(context: Context) : View(context) {
    companion object {
        // Дуга рисуется от верхней точки окружности
        private const val CIRCLE_START_POINT = 90f
    }

    private val paint: Paint
    private var strokeWidth: Float = 0f
    private lateinit var animator: ValueAnimator

    var maxProgress: Long = 100
    var periodAnimation: Long = 1000

    init {
        paint = Paint()

        paint.style = Paint.Style.STROKE

        // Copied once at construction, so a later change to the paint's stroke width does not move
        // the arc's inset.
        strokeWidth = paint.strokeWidth
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Before the animator is set, the sweep is 0 and nothing visible is drawn. The value is
        // cast to Float, so the animator has to produce floats.
        val angle = if (::animator.isInitialized) animator.animatedValue as Float else 0f

        // The oval is inset by half the stroke so the stroke stays inside the view. For a 100×100
        // view with stroke 8, it spans 4..96. The start is negated because Android measures angles
        // clockwise from the 3 o'clock position, so -90 lands at the top.
        canvas.drawArc(
            strokeWidth / 2,
            strokeWidth / 2,
            width - strokeWidth / 2,
            height - strokeWidth / 2,
            -CIRCLE_START_POINT,
            angle,
            false,
            paint
        )
    }
}
