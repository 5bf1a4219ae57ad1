// Stand-in for the Tencent ad SDK (com.qq.e, an ad service, not served): the ad manager. With no ad
// there is never an ad app to install or open, so the dialog is not shown and 0 is answered.
package com.qq.e.comm.managers;

public final class GDTAdManager {

    public interface OnButtonClickListener {
        void onButtonClick(int which);
    }

    GDTAdManager() {
    }

    public int showOpenOrInstallAppDialog(OnButtonClickListener listener) {
        return 0;
    }
}
