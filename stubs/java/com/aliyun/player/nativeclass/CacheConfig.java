// Stand-in for the Aliyun player SDK (com.aliyun.player, a video player, not served): where and how much of a video is cached.
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable;
    public String mDir;
    public long mMaxDurationS;
    public int mMaxSizeMB;
}
