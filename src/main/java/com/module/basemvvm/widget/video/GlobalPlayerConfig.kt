package com.module.basemvvm.widget.video

/**
 * Player settings shared by every AliyunVodPlayerView: decoding, rendering, buffering and cache.
 */
object GlobalPlayerConfig {
    /** Bit rates a video can be asked for; value is the bandwidth in bit/s, 0 for automatic. */
    enum class MutiRate(val value: Int) {
        RATE_AUTO(0),
        RATE_400000(400000),
        RATE_1000000(1000000),
        RATE_2000000(2000000)
    }

    @JvmField var mEnableHardDecodeType = true
    /** 0 no mirror, 1 horizontal, 2 vertical. */
    @JvmField var mMirrorMode = 0
    /** Rotation in degrees: 0, 90, 180 or 270. */
    @JvmField var mRotateMode = 0
    @JvmField var mCurrentMutiRate = MutiRate.RATE_AUTO

    object PlayConfig {
        @JvmField var mStartBufferDuration = 500
        @JvmField var mHighBufferDuration = 3000
        @JvmField var mMaxBufferDuration = 50000
        @JvmField var mMaxDelayTime = 5000
        @JvmField var mNetworkTimeout = 15000
        @JvmField var mMaxProbeSize = -1
        @JvmField var mReferrer: String? = null
        @JvmField var mHttpProxy: String? = null
        @JvmField var mNetworkRetryCount = 2
        @JvmField var mEnableSei = false
        @JvmField var mEnableClearWhenStop = false
    }

    object PlayCacheConfig {
        @JvmField var mEnableCache = false
        @JvmField var mDir: String? = null
        @JvmField var mMaxDurationS = 100L
        @JvmField var mMaxSizeMB = 200
    }
}
