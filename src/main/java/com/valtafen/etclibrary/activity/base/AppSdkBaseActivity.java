/*
 * Base FragmentActivity for the SDK screens. On creation it turns off log borders, enables logging
 * unless isMetaDataMatchH is true, and sets a light status bar. Subclasses register this activity
 * as their click listener, and onClick passes each click to the subclass's onViewClick only if
 * isFastClick accepts it. On destroy it dismisses any dialog still held by the MessageHelper
 * singleton.
 */
package com.valtafen.etclibrary.activity.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialog;

import java.util.Calendar;

public abstract class AppSdkBaseActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.getConfig().setBorderSwitch(false);
        LogUtils.getConfig().setLogSwitch(!EtcSdkSettings.isMetaDataMatchH());
        BarUtils.setStatusBarLightMode(this, true);
    }

    /**
     * Time of the last accepted click. It starts at 0, so the first click always gives a large
     * delta and passes.
     */
    private long lastClickTime;


    @Override
    public void onClick(View view) {
        if (isFastClick()) {
            return;
        }
        onViewClick(view);
    }

    // 300 毫秒内的重复点击被忽略
    private boolean isFastClick() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long timeDelta = currentTime - lastClickTime;
        // Example: a click at 1000 ms is accepted. A click at 1200 ms gives a delta of 200 and is
        // ignored, leaving lastClickTime at 1000. A click at 1350 ms gives 350 and is accepted. A
        // zero or negative delta, as when the clock moves back, also counts as accepted and resets
        // the timestamp.
        if (0 < timeDelta && timeDelta < 300) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    protected abstract void onViewClick(View v);

    @Override
    protected void onDestroy() {
        try {
            // The dialog belongs to the MessageHelper singleton and can outlive this window, so it
            // is closed here. Exceptions are caught so that super.onDestroy always runs.
            AppSdkEtcCustomAlertDialog dialog = MessageHelper.getInstance().getCurrentDialog();
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
