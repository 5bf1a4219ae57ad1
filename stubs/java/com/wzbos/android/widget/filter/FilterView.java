// Stand-in for the wzbos filter widget library (com.wzbos.android.widget.filter, not served): a
// filter tab with a label that opens its expanded view below it.
package com.wzbos.android.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FilterView extends LinearLayout {
    private final TextView label;
    private View expandedView;

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        label = new TextView(context);
        label.setPadding(24, 16, 24, 16);
        label.setOnClickListener(v -> {
            if (expandedView != null) {
                expandedView.setVisibility(expandedView.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        addView(label);
    }

    public void setText(CharSequence text) {
        label.setText(text);
    }

    public void setExpandedView(View view) {
        if (expandedView != null) removeView(expandedView);
        expandedView = view;
        if (view != null) {
            view.setVisibility(GONE);
            addView(view);
        }
    }

    public void close() {
        if (expandedView != null) expandedView.setVisibility(GONE);
    }
}
