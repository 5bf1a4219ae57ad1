package com.seldenia.base.util;

import android.os.SystemClock;
import android.view.View;

/** Hands a click on to the listener, but no second one within a second of the last. */
public class ViewClickProxy implements View.OnClickListener {
    private static final long MIN_INTERVAL = 1000;
    private final View.OnClickListener listener;
    private long lastClick;

    public ViewClickProxy(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < MIN_INTERVAL) return;
        lastClick = now;
        listener.onClick(v);
    }
}
