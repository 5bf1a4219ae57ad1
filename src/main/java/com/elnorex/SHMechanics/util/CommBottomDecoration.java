package com.elnorex.SHMechanics.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of the given pixels under every row.
 */
public class CommBottomDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public CommBottomDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
