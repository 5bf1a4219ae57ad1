/*
 * Drives a re-pay button's cooldown. While counting, the button gets one fill color, is
 * unclickable and shows the whole seconds left in its label. When the count ends it returns to the
 * plain label, becomes clickable again and gets another fill color.
 */
package com.calrafen.module_main.v3.car_beauty.utils;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.flyco.roundview.RoundTextView;

public class CarBeautyOrderRePayCountDownTimerUtils extends CountDownTimer {
    private RoundTextView mTextView;

    public CarBeautyOrderRePayCountDownTimerUtils(RoundTextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The fill is set through the RoundTextView delegate rather than on the view itself.
        mTextView.getDelegate().setBackgroundColor(Color.parseColor("#FFEBEBEB"));
        mTextView.setClickable(false);
        // Integer division truncates, so 4500 ms left shows as "(4s)".
        mTextView.setText("重新支付(" + String.valueOf(millisUntilFinished / 1000) + "s)");
    }

    private String  time2Str(Long time) {
        if (time == 0) return "";
        int min = (int) (time / 60f);
        int sec = (int) (time % 60f);
        return "00:" + (min >= 10 ? min + "" : "0" + min) + ":" + (sec >= 10 ? sec + "" : "0" + sec);
    }

    @Override
    public void onFinish() {

        mTextView.setText("重新支付");
        mTextView.setClickable(true);
        mTextView.getDelegate().setBackgroundColor(Color.parseColor("#fd5b20"));
    }



}
