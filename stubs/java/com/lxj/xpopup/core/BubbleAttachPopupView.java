// Stand-in for the XPopup library (com.lxj.xpopup, not served): an attached popup inside a bubble.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import com.lxj.xpopup.widget.BubbleLayout;

public class BubbleAttachPopupView extends AttachPopupView {
    protected BubbleLayout bubbleContainer;

    public BubbleAttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout createAttachContainer() {
        bubbleContainer = new BubbleLayout(getContext());
        return bubbleContainer;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * bubbleContainer exists only once show() has run; the library creates it when constructed.
     */
    public BubbleAttachPopupView setArrowWidth(int width) {
        bubbleContainer.setArrowWidth(width);
        return this;
    }

    public BubbleAttachPopupView setArrowHeight(int height) {
        bubbleContainer.setArrowHeight(height);
        return this;
    }

    public BubbleAttachPopupView setArrowRadius(int radius) {
        bubbleContainer.setArrowRadius(radius);
        return this;
    }
}
