// Stand-in for the XPopup library (com.lxj.xpopup, not served): a full-width drop-down below the
// view given with atView.
package com.lxj.xpopup.impl;

import android.content.Context;
import com.lxj.xpopup.core.AttachPopupView;

public class PartShadowPopupView extends AttachPopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getMaxWidth() {
        return LayoutParams.MATCH_PARENT;
    }
}
