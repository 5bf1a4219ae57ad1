// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator), not served: the tabs in a
// horizontal row; tapping one selects it and tells the listener.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/**
 * Unlike the library's view, which scrolls its tabs in a RecyclerView, this lays them out at equal
 * widths in a LinearLayout that does not scroll.
 */
public class RecyclerIndicatorView extends LinearLayout implements Indicator {
    private IndicatorAdapter adapter;
    private OnItemSelectedListener listener;
    private OnTransitionListener transitionListener;
    private int current = -1;

    public RecyclerIndicatorView(Context context) {
        this(context, null);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getView(i, null, this);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position, true);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (adapter.getCount() > 0) select(Math.max(current, 0), false);
    }

    private void select(int item, boolean notify) {
        int pre = current;
        current = item;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == item);
            // Transitions come only as 0 or 1 when a tab is selected, never as fractions while the
            // pager scrolls.
            if (transitionListener != null) transitionListener.onTransition(getChildAt(i), i, i == item ? 1 : 0);
        }
        if (notify && listener != null && item < getChildCount()) {
            listener.onItemSelected(getChildAt(item), item, pre);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        select(item, current != item);
    }

    @Override
    public int getCurrentItem() {
        return current;
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public OnItemSelectedListener getOnItemSelectListener() {
        return listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        this.transitionListener = listener;
    }

    /**
     * Empty here: the bar is never drawn, whereas the library draws it under the selected tab.
     */
    @Override
    public void setScrollBar(ScrollBar scrollBar) {
    }
}
