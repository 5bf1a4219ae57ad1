// Stand-in for the wzbos filter widget library (com.wzbos.android.widget.filter, not served): a
// row holding filter tabs.
package com.wzbos.android.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FilterGroupView extends LinearLayout {
    public FilterGroupView(Context context) {
        this(context, null);
    }

    public FilterGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
