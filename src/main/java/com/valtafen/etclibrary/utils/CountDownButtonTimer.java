/*
 * Shows a countdown on a TextView through Android's CountDownTimer. Each tick shows the remaining
 * whole seconds in a fixed colour and one typeface and makes the view unclickable. Finishing sets
 * a label, a second typeface, the theme colour and clickability again. The typefaces and default
 * colour are fetched once in the constructor, so activity must be non-null. The inherited start()
 * begins the ticks.
 */
package com.valtafen.etclibrary.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

/**
 * 倒计时通用类
 */
public class CountDownButtonTimer extends CountDownTimer {

    /**
     * 上下文
     */
    private Activity activity;
    /**
     * 控件
     */
    private TextView btnCountDowns;
    /**
     * 取色
     */
    private String colorCountDown = StringCrypt.decrypt("");

    private int colorDefault ;
    private Typeface qihei;
    private Typeface vw;
    public CountDownButtonTimer(long millisInFuture, long countDownInterval, TextView btnCountDowns, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.btnCountDowns = btnCountDowns;
        this.activity = activity;
        qihei = AppSdkEtcFontsUtils.getInstance().getQihei60sTypeface();
        vw = AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface();
        colorDefault = ContextCompat.getColor(activity, R.color.app_sdk_global_color);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btnCountDowns.setTextColor(Color.parseColor(colorCountDown));
        // Integer division truncates, so 59999 ms remaining shows as 59.
        btnCountDowns.setText(millisUntilFinished / 1000 + StringCrypt.decrypt(""));
        btnCountDowns.setTypeface(vw);
        btnCountDowns.setTextSize(16);
        btnCountDowns.setClickable(false);
        btnCountDowns.setFocusable(false);
    }

    @Override
    public void onFinish() {
        btnCountDowns.setText(StringCrypt.decrypt(""));
        btnCountDowns.setTypeface(qihei);
        // Text size returns to 14 from the 16 used while counting.
        btnCountDowns.setTextSize(14);
        btnCountDowns.setTextColor(colorDefault);
        btnCountDowns.setClickable(true);
    }
}
