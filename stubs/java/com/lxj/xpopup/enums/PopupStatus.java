// Stand-in for the XPopup library (com.lxj.xpopup, not served): a popup's state.
package com.lxj.xpopup.enums;

public enum PopupStatus {
    Show,
    Dismiss
}
