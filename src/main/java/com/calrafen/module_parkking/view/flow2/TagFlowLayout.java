package com.calrafen.module_parkking.view.flow2;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The search screen's tag layout (the class its layout and binding name): the flowlayout tag
 * layout, whose FlowLayout, TagAdapter and OnTagClickListener the screen uses.
 */
public class TagFlowLayout extends com.zhy.view.flowlayout.TagFlowLayout {

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
