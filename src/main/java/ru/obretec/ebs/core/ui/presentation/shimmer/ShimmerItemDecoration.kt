/*
 * Builds a RecyclerView decoration that gives every item the same fixed margin box, swapping the
 * horizontal sides under right-to-left layout; createShimmerItemDecoration is the same builder
 * under another name.
 */
package ru.obretec.ebs.core.ui.presentation.shimmer

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * The same margins around every placeholder row; start and end follow the layout direction.
 */
fun shimmerItemDecoration(
    startMargin: Int,
    topMargin: Int,
    endMargin: Int,
    bottomMargin: Int
): RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val rtl = ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL
        // E.g. start 16 and end 8 give left 16 and right 8, or left 8 and right 16 under RTL.
        outRect.set(
            if (rtl) endMargin else startMargin,
            topMargin,
            if (rtl) startMargin else endMargin,
            bottomMargin
        )
    }
}

fun createShimmerItemDecoration(
    startMargin: Int,
    topMargin: Int,
    endMargin: Int,
    bottomMargin: Int
): RecyclerView.ItemDecoration = shimmerItemDecoration(startMargin, topMargin, endMargin, bottomMargin)
