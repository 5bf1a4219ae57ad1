package com.elnorex.SHMechanics.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of the given pixels between rows (none above the first).
 */
public class WorkCellDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public WorkCellDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = space;
    }
}
