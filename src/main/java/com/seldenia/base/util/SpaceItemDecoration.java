/*
 * Adds space pixels of offset after each list item except the last: on the right in horizontal
 * lists and below in vertical ones.
 */
package com.seldenia.base.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Puts space pixels after each item of a list but the last. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Views without an adapter position get no gap, and neither does the last item; with 3
        // items, positions 0 and 1 each get one.
        if (adapter == null || position == RecyclerView.NO_POSITION || position == adapter.getItemCount() - 1) return;
        // A list with no layout manager is treated as vertical.
        boolean horizontal = parent.getLayoutManager() != null && parent.getLayoutManager().canScrollHorizontally();
        if (horizontal) outRect.right = space;
        else outRect.bottom = space;
    }
}
