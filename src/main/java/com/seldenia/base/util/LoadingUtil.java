/*
 * Shows and hides a loading popup through the popup service held by ServiceManager, using a shared
 * singleton. Each method reads the service at call time and does nothing if it is null.
 * showAnimation and showAnimationText pass true to show the popup, with no text or the given text,
 * and cancel passes false to hide it.
 */
package com.seldenia.base.util;

import android.content.Context;

import com.base.component.service.ServiceManager;
import com.base.component.service.interfaces.IPopupService;

public class LoadingUtil {


    private static LoadingUtil instance;
    public static synchronized LoadingUtil getInstance() {
        if (instance == null) {
            instance = new LoadingUtil();
        }
        return instance;
    }

    public void showAnimation(Context context) {
        // 与 UI 进行交互
        IPopupService iPopupService = ServiceManager.getInstant().PopupService;
        if (iPopupService != null)
            iPopupService.loading(true, null);
    }


    public void showAnimationText(Context context,String text) {
        IPopupService iPopupService = ServiceManager.getInstant().PopupService;
        if (iPopupService != null)
            iPopupService.loading(true, text);
    }

    public void cancel() {
        IPopupService iPopupService = ServiceManager.getInstant().PopupService;
        if (iPopupService != null)
            iPopupService.loading(false, null);
    }


}
