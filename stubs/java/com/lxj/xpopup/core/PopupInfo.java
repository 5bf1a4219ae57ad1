// Stand-in for the XPopup library (com.lxj.xpopup, not served): the options a Builder collects.
package com.lxj.xpopup.core;

import android.view.View;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean hasStatusBarShadow;
    public boolean enableDrag = true;
    public boolean isDestroyOnDismiss;
    public boolean autoOpenSoftInput;
    public boolean isViewMode;
    public boolean positionByWindowCenter;
    public View atView;
    public int maxWidth;
    /** Corner radius of the popup's body in px. */
    public float borderRadius = 15f;
    public int maxHeight;
    public int offsetX;
    public int offsetY;
    public PopupAnimation popupAnimation;
    public XPopupCallback xPopupCallback;
}
