/*
 * Counts down an order's remaining time in a TextView. Each tick keeps the view unclickable and
 * shows the time left in 00:mm:ss form inside a fixed message. On finish the view is hidden, made
 * clickable again and the optional callback runs.
 */
package com.calrafen.module_main.v3.car_beauty.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public class CarBeautyOrderCountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private OnTimeEndInterface onTimeEndInterface;
    public CarBeautyOrderCountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval,OnTimeEndInterface onTimeEndInterface) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.onTimeEndInterface = onTimeEndInterface;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division drops the milliseconds, so 59999 ms left becomes 59 seconds and shows
        // as 00:00:59.
        mTextView.setText("剩余" + time2Str(millisUntilFinished / 1000) + "订单将自动关闭");
    }

    /**
     * Zero seconds gives an empty string. Otherwise 125 seconds gives min 2 and sec 5, which pads
     * to "00:02:05"; the leading field is always 00.
     */
    private String  time2Str(Long time) {
        if (time == 0) return "";
        int min = (int) (time / 60f);
        int sec = (int) (time % 60f);
        return "00:" + (min >= 10 ? min + "" : "0" + min) + ":" + (sec >= 10 ? sec + "" : "0" + sec);
    }

    @Override
    public void onFinish() {
        mTextView.setVisibility(View.GONE);
        mTextView.setClickable(true);
        // The callback is optional, so a null one is skipped.
        if(onTimeEndInterface!=null) onTimeEndInterface.onTimeEnd();
    }



    public interface OnTimeEndInterface{
        void onTimeEnd();
    }
}
