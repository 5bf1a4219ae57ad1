// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk, not served): an IM service that has no server here. The call client: no call ever comes in without the IM server; a hang-up ends the call it names.
package io.rong.calllib;

import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;

public class RongCallClient {
    private static final RongCallClient INSTANCE = new RongCallClient();
    private static IRongReceivedCallListener receivedCallListener;
    private RCRTCVideoStreamConfig.Builder videoConfig;
    private String activeCallId;

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    public static void setReceivedCallListener(IRongReceivedCallListener listener) {
        receivedCallListener = listener;
    }

    public void setVideoConfig(RCRTCVideoStreamConfig.Builder config) {
        this.videoConfig = config;
    }

    public void hangUpCall(String callId) {
        if (callId != null && callId.equals(activeCallId)) {
            activeCallId = null;
        }
    }

    public void onPermissionGranted() {
    }

    public void onPermissionDenied() {
        activeCallId = null;
    }
}
