// Stand-in for the Aliyun player SDK (com.aliyun.player, a video player, not served): buffering and network settings.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mStartBufferDuration;
    public int mHighBufferDuration;
    public int mMaxBufferDuration;
    public int mMaxDelayTime;
    public int mNetworkTimeout;
    public int mMaxProbeSize;
    public String mReferrer;
    public String mHttpProxy;
    public int mNetworkRetryCount;
    public boolean mEnableSEI;
    public boolean mClearFrameWhenStop;
}
