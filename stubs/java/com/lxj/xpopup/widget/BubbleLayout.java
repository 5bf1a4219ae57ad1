// Stand-in for the XPopup library (com.lxj.xpopup, not served): the bubble behind an attached
// popup; it keeps the arrow's offset and size and draws the bubble as a plain dark panel.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private int arrowOffset;
    private int arrowWidth;
    private int arrowHeight;
    private int arrowRadius;

    public BubbleLayout(Context context) {
        super(context);
        setBackgroundColor(Color.argb(0xcc, 0x33, 0x33, 0x33));
    }

    public int getArrowOffset() {
        return arrowOffset;
    }

    public void setArrowOffset(int arrowOffset) {
        this.arrowOffset = arrowOffset;
    }

    public void setArrowWidth(int arrowWidth) {
        this.arrowWidth = arrowWidth;
        setPadding(0, arrowHeight, 0, 0);
    }

    public void setArrowHeight(int arrowHeight) {
        this.arrowHeight = arrowHeight;
        setPadding(0, arrowHeight, 0, 0);
    }

    public void setArrowRadius(int arrowRadius) {
        this.arrowRadius = arrowRadius;
    }
}
