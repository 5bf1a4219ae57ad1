// Stand-in for the RongCloud RTC SDK (cn.rongcloud.sdk, not served): the audio/video engine of the calls, which has no server here.
package cn.rongcloud.rtc.api;

public class RCRTCConfig {
    private RCRTCConfig() {
    }

    public static class Builder {
        public static Builder create() {
            return new Builder();
        }

        public RCRTCConfig build() {
            return new RCRTCConfig();
        }
    }
}
