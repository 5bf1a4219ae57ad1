// Stand-in for the XPopup library (com.lxj.xpopup, not served): body at the top, moved by the
// builder's offsets; no shade and touches outside pass it by.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

public class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        setBackgroundColor(Color.TRANSPARENT);
        View body = addImplView(this);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        if (popupInfo != null) {
            params.leftMargin = popupInfo.offsetX;
            params.topMargin = popupInfo.offsetY;
        }
        body.setLayoutParams(params);
    }
}
