// Stand-in for the RongCloud RTC SDK (cn.rongcloud.sdk, not served): the audio/video engine of the calls, which has no server here. The engine only records whether it was set up.
package cn.rongcloud.rtc.api;

import android.content.Context;

public class RCRTCEngine {
    private static final RCRTCEngine INSTANCE = new RCRTCEngine();
    private RCRTCConfig config;

    public static RCRTCEngine getInstance() {
        return INSTANCE;
    }

    public void init(Context context, RCRTCConfig config) {
        this.config = config;
    }

    public void unInit() {
        config = null;
    }

    public boolean isInitialized() {
        return config != null;
    }
}
