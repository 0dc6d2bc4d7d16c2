package ru.obretec.mobile.ebs.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Margins around each item of a list or grid of spanCount columns. The first row may take its own
 * top margin and the last row its own bottom margin (null: the usual ones).
 */
class ItemMarginDecorator(
    private val startMargin: Int = 0,
    private val topMargin: Int = 0,
    private val endMargin: Int = 0,
    private val bottomMargin: Int = 0,
    private val firstMargin: Int? = null,
    private val lastMargin: Int? = null,
    private val spanCount: Int = 1,
    @Suppress("unused") private val orientation: Int = RecyclerView.VERTICAL
) : RecyclerView.ItemDecoration() {

    /**
     * The count of items to come; without it the adapter's current count is used.
     */
    private var itemCount: Int? = null

    fun setItemCount(count: Int) {
        itemCount = count
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = itemCount ?: state.itemCount
        val lastRowStart = if (count % spanCount == 0) count - spanCount else count - count % spanCount
        outRect.left = startMargin
        outRect.right = endMargin
        outRect.top = if (position < spanCount) firstMargin ?: topMargin else topMargin
        outRect.bottom = if (position >= lastRowStart) lastMargin ?: bottomMargin else bottomMargin
    }
}
