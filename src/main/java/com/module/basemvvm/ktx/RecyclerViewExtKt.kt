/*
 * Adds fixed spacing around every item of a RecyclerView through an item decoration built from the
 * four given values. The same offsets apply to every item, with no special case for the first or
 * last one.
 */
package com.module.basemvvm.ktx

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 *  @description  RecyclerView 扩展
 */
fun RecyclerView.addSpaceItemDecoration(
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0,
) {
    // A local class, defined inside the function and only usable here, that holds the four spacing
    // values given to it.
    class SpaceItemDecoration(
        private val left: Int,
        private val top: Int,
        private val right: Int,
        private val bottom: Int,
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            outRect.left = left
            outRect.top = top
            outRect.right = right
            outRect.bottom = bottom
        }
    }
    // Each call adds a new decoration, so calling this twice adds the spacing twice.
    this.addItemDecoration(SpaceItemDecoration(
        left,
        top,
        right,
        bottom))
}
