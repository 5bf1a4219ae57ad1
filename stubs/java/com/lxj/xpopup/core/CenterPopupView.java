// Stand-in for the XPopup library (com.lxj.xpopup, not served): body centred in the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    protected FrameLayout centerPopupContainer;

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        centerPopupContainer = new FrameLayout(getContext());
        int width = getMaxWidth() > 0 ? getMaxWidth() : LayoutParams.WRAP_CONTENT;
        addView(centerPopupContainer, new LayoutParams(width, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        View body = addImplView(centerPopupContainer);
        body.getLayoutParams().width = LayoutParams.MATCH_PARENT;
    }
}
