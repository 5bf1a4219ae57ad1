// Stand-in for the RongCloud RTC SDK (cn.rongcloud.sdk, not served): the audio/video engine of the calls, which has no server here.
package cn.rongcloud.rtc.base;

public class RCRTCParamsType {
    public enum RCRTCVideoResolution { RESOLUTION_480_640, RESOLUTION_720_1280, RESOLUTION_1080_1920 }

    public enum RCRTCVideoFps { Fps_10, Fps_15, Fps_24, Fps_30 }
}
