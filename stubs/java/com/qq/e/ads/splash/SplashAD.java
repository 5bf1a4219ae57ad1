// Stand-in for the Tencent ad SDK (com.qq.e, an ad service, not served): there is no ad service,
// so every fetch answers "no ad".
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        listener.onNoAD(new AdError(5004, "no ad"));
    }

    public void fetchAndShowIn(ViewGroup container) {
        listener.onNoAD(new AdError(5004, "no ad"));
    }

    public void showAd(ViewGroup container) {
        listener.onADDismissed();
    }
}
