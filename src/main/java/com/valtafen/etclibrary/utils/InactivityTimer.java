/*
 * Finishes the given activity five minutes after start unless it is cancelled first; the delayed
 * finish runs on the main looper. start resets the countdown, and cancel, cancelPending and
 * shutdown each remove the pending finish.
 */
package com.valtafen.etclibrary.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Closes the scanner screen after five minutes without a result. */
public final class InactivityTimer {
    /**
     * 5 × 60 × 1000 = 300000 ms.
     */
    private static final long DELAY_MS = 5 * 60 * 1000L;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        this.finish = activity::finish;
    }

    public void start() {
        // Removes an earlier post so repeated starts leave a single pending finish.
        cancel();
        handler.postDelayed(finish, DELAY_MS);
    }

    public void cancel() {
        handler.removeCallbacks(finish);
    }

    public void cancelPending() {
        cancel();
    }

    public void shutdown() {
        cancel();
    }
}
