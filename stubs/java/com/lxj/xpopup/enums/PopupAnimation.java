// Stand-in for the XPopup library (com.lxj.xpopup, not served): popup show animations.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter,
    TranslateFromRight,
    TranslateFromTop,
    TranslateFromBottom
}
