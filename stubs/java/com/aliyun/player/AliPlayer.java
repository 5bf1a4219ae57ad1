// Stand-in for the Aliyun player SDK (com.aliyun.player, a video player, not served): a player that keeps its source and state; there is no decoder, so prepare reports ready and
// start plays nothing.
package com.aliyun.player;

import android.view.Surface;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.SourceBase;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;

public class AliPlayer implements IPlayer {
    private OnErrorListener errorListener;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnInfoListener infoListener;
    private OnLoadingStatusListener loadingStatusListener;
    private SourceBase source;
    private PlayerConfig config = new PlayerConfig();
    private CacheConfig cacheConfig;
    private boolean loop;
    private boolean autoPlay;
    private boolean playing;

    public void setDataSource(UrlSource source) { this.source = source; }
    public void setDataSource(VidAuth source) { this.source = source; }
    public void setDataSource(VidSts source) { this.source = source; }
    public SourceBase getDataSource() { return source; }
    public void setCacheConfig(CacheConfig cacheConfig) { this.cacheConfig = cacheConfig; }

    @Override public void setOnErrorListener(OnErrorListener listener) { errorListener = listener; }
    @Override public void setOnPreparedListener(OnPreparedListener listener) { preparedListener = listener; }
    @Override public void setOnCompletionListener(OnCompletionListener listener) { completionListener = listener; }
    @Override public void setOnInfoListener(OnInfoListener listener) { infoListener = listener; }
    @Override public void setOnLoadingStatusListener(OnLoadingStatusListener listener) { loadingStatusListener = listener; }
    /**
     * The surface is ignored, unlike the SDK player, which draws the video onto it.
     */
    @Override public void setSurface(Surface surface) { }
    @Override public void surfaceChanged() { }

    @Override
    public void prepare() {
        // onPrepared runs at once on the caller's thread when a source is set, while the SDK
        // prepares asynchronously; the error, info, completion and loading listeners are stored
        // but never called.
        if (source != null && preparedListener != null) preparedListener.onPrepared();
    }

    @Override public void start() { playing = source != null; }
    @Override public void pause() { playing = false; }
    @Override public void stop() { playing = false; }
    @Override public void release() { playing = false; source = null; }
    public boolean isPlaying() { return playing; }
    @Override public void setLoop(boolean loop) { this.loop = loop; }
    @Override public boolean isLoop() { return loop; }
    @Override public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }
    @Override public boolean isAutoPlay() { return autoPlay; }
    @Override public void enableHardwareDecoder(boolean enable) { }
    @Override public void setTraceId(String traceId) { }
    @Override public PlayerConfig getConfig() { return config; }
    @Override public void setConfig(PlayerConfig config) { this.config = config; }
}
