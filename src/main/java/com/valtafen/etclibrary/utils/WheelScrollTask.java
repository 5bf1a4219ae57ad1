/*
 * A TimerTask that moves a wheel view toward a target offset. Each run adds a tenth of the
 * remaining distance, at least one pixel, to the view's totalScrollY and posts message 1000. When
 * one pixel or less remains, or a non-looping wheel reaches its first or last item, it cancels the
 * future and posts 3000. Scroll state lives in the view, and the task keeps only the remaining
 * distance between runs.
 */
package com.valtafen.etclibrary.utils;

import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;

import java.util.TimerTask;

/**
 * 平滑滚动的实现 
 */


public final class WheelScrollTask extends TimerTask {
    private final AppSdkEtcWheelView appSdkEtcWheelView;
    private int realTotalOffset;
    private int realOffset;
    private int offset;

    public WheelScrollTask(AppSdkEtcWheelView loopView, int offset) {
        appSdkEtcWheelView = loopView;
        this.offset = offset;
        // MAX_VALUE marks that run has not executed yet. The first run copies offset into
        // realTotalOffset.
        realTotalOffset = Integer.MAX_VALUE;
        realOffset = 0;
    }

    @Override
    public final void run() {

        if (realTotalOffset == Integer.MAX_VALUE) {
            realTotalOffset = offset;
        }
        //把要滚动的范围细分成10小份,按10小份单位来重绘
        realOffset = (int) ((float) realTotalOffset * 0.1F);

        if (realOffset == 0) {
            if (realTotalOffset < 0) {
                realOffset = -1;
            } else {
                realOffset = 1;
            }
        }

        // This check runs before the step is applied, so a final remainder of ±1 is dropped rather
        // than scrolled.
        if (Math.abs(realTotalOffset) <= 1) {
            appSdkEtcWheelView.cancelFuture();
            appSdkEtcWheelView.getHandler().sendEmptyMessage(3000);
        } else {
            appSdkEtcWheelView.setTotalScrollY(appSdkEtcWheelView.getTotalScrollY() + realOffset);

            //这里如果不是循环模式，越过边界时需要回退并停止滚动
            if (!appSdkEtcWheelView.isLoop()) {
                float itemHeight = appSdkEtcWheelView.getItemHeight();
                float top = (float) (-appSdkEtcWheelView.getInitPosition()) * itemHeight;
                float bottom = (float) (appSdkEtcWheelView.getItemsCount() - 1 - appSdkEtcWheelView.getInitPosition()) * itemHeight;
                // For example, initPosition 2, itemHeight 40 and 10 items give top -80 and bottom
                // 280. Reaching or passing either bound undoes this step and stops.
                if (appSdkEtcWheelView.getTotalScrollY() <= top || appSdkEtcWheelView.getTotalScrollY() >= bottom) {
                    appSdkEtcWheelView.setTotalScrollY(appSdkEtcWheelView.getTotalScrollY() - realOffset);
                    appSdkEtcWheelView.cancelFuture();
                    appSdkEtcWheelView.getHandler().sendEmptyMessage(3000);
                    return;
                }
            }
            appSdkEtcWheelView.getHandler().sendEmptyMessage(1000);
            realTotalOffset = realTotalOffset - realOffset;
        }
    }
}
