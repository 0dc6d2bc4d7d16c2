/*
 * Draws PIN_LENGTH circles in a row: the first passLength are filled and the rest are outlined.
 * All are red after showError and dark grey otherwise. Callers push the entered length through
 * setPassLength, which clears the error state and calls the listener when the length reaches
 * PIN_LENGTH. showError and clearPass change the state without calling the listener. The view
 * measures itself from the circle radius, the gap and the stroke width.
 */
package ru.obretec.mobile.ebs.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The PIN's dots: one per digit, filled as digits are entered, red on an error. It decides when
 * the PIN is full and tells its listener.
 */
class PinCodeRoundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface OnPinCodeCompleted {
        fun onCompleted()
    }

    private var listener: OnPinCodeCompleted? = null
    private var passLength = 0
    private var errored = false

    private val density = resources.displayMetrics.density
    private val radius = 6 * density
    private val gap = 16 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 2 * density }

    fun setListener(listener: OnPinCodeCompleted) {
        this.listener = listener
    }

    fun getPassLength(): Int = passLength

    fun setPassLength(length: Int) {
        passLength = length.coerceIn(0, PIN_LENGTH)
        errored = false
        invalidate()
        // Every call that lands on the full length fires the listener, so setting 4 twice reports
        // completion twice. Lengths above 4 are clamped and also count as full.
        if (passLength == PIN_LENGTH) listener?.onCompleted()
    }

    fun showError(length: Int) {
        passLength = length.coerceIn(0, PIN_LENGTH)
        errored = true
        invalidate()
    }

    fun clearPass() {
        passLength = 0
        errored = false
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 1, four circles of 12 px, three gaps of 16 px and a 2 px stroke on each side
        // give 48 + 48 + 4 = 100 px wide and 12 + 4 = 16 px high. resolveSize lets the parent's
        // measure spec override this.
        val width = (PIN_LENGTH * 2 * radius + (PIN_LENGTH - 1) * gap + paint.strokeWidth * 2).toInt()
        val height = (2 * radius + paint.strokeWidth * 2).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = if (errored) Color.RED else Color.DKGRAY
        for (i in 0 until PIN_LENGTH) {
            paint.style = if (i < passLength) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
            // The first centre starts one stroke width plus one radius in, which keeps the first
            // circle's outline inside the left edge.
            val cx = paint.strokeWidth + radius + i * (2 * radius + gap)
            canvas.drawCircle(cx, height / 2f, radius, paint)
        }
    }

    companion object {
        const val PIN_LENGTH = 4
    }
}
