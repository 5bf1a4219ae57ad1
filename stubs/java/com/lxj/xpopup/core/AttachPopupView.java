// Stand-in for the XPopup library (com.lxj.xpopup, not served): body placed just below the view
// given with atView (or at the top when there is none), moved by the builder's offsets.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class AttachPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;

    public AttachPopupView(Context context) {
        super(context);
    }

    protected FrameLayout createAttachContainer() {
        return new FrameLayout(getContext());
    }

    @Override
    protected void initPopupContent() {
        attachPopupContainer = createAttachContainer();
        int width = getMaxWidth() > 0 ? getMaxWidth() : LayoutParams.WRAP_CONTENT;
        int height = getMaxHeight() > 0 ? getMaxHeight() : LayoutParams.WRAP_CONTENT;
        LayoutParams params = new LayoutParams(width, height);
        if (popupInfo != null) {
            params.leftMargin = popupInfo.offsetX;
            params.topMargin = popupInfo.offsetY;
            if (popupInfo.atView != null) {
                int[] at = new int[2];
                popupInfo.atView.getLocationInWindow(at);
                params.leftMargin += at[0];
                params.topMargin += at[1] + popupInfo.atView.getHeight();
            }
        }
        addView(attachPopupContainer, params);
        addImplView(attachPopupContainer);
    }

    /** The view the popup is attached to, if any. */
    protected View getAtView() {
        return popupInfo == null ? null : popupInfo.atView;
    }
}
