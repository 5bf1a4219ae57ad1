// Stand-in for the RongCloud RTC SDK (cn.rongcloud.sdk, not served): the audio/video engine of the calls, which has no server here. The video settings of a call.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCParamsType;

public class RCRTCVideoStreamConfig {
    public static class Builder {
        private RCRTCParamsType.RCRTCVideoResolution resolution = RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_720_1280;
        private RCRTCParamsType.RCRTCVideoFps fps = RCRTCParamsType.RCRTCVideoFps.Fps_15;
        private int maxRate;
        private int minRate;

        public static Builder create() {
            return new Builder();
        }

        public Builder setVideoResolution(RCRTCParamsType.RCRTCVideoResolution resolution) {
            this.resolution = resolution;
            return this;
        }

        public Builder setVideoFps(RCRTCParamsType.RCRTCVideoFps fps) {
            this.fps = fps;
            return this;
        }

        public Builder setMaxRate(int maxRate) {
            this.maxRate = maxRate;
            return this;
        }

        public Builder setMinRate(int minRate) {
            this.minRate = minRate;
            return this;
        }
    }
}
