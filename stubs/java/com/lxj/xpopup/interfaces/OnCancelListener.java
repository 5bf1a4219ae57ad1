// Stand-in for the XPopup library (com.lxj.xpopup, not served).
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
