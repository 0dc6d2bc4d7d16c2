package ru.obretec.mobile.ebs.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.obretec.mobile.ebs.gosuslugi.android.R

/**
 * A one-pixel line under each row of a vertical list; showLastDivider says whether the last row
 * gets one too; padding insets the line from both sides.
 */
class SimpleListDivider(
    context: Context,
    private val showLastDivider: Boolean = true,
    // Inset of the line from the list's sides.
    private val padding: Int = 0
) : RecyclerView.ItemDecoration() {

    private val height = maxOf(1, context.resources.displayMetrics.density.toInt())
    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.col_bg_gray) }

    private fun hasDivider(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return false
        return showLastDivider || position < (parent.adapter?.itemCount ?: 0) - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (hasDivider(parent, view)) height else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent, child)) continue
            val top = child.bottom.toFloat()
            canvas.drawRect((parent.paddingLeft + padding).toFloat(), top, (parent.width - parent.paddingRight - padding).toFloat(), top + height, paint)
        }
    }
}
