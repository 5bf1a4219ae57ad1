package com.module.basemvvm.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that lays its items out in a grid; setSpanCount sets the number of columns.
 */
open class GridRecyclerView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    RecyclerView(context, attr) {
    init {
        layoutManager = GridLayoutManager(context, 4)
    }

    fun setSpanCount(spanCount: Int) {
        (layoutManager as GridLayoutManager).spanCount = spanCount
    }
}
