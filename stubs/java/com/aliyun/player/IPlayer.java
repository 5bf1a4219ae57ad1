// Stand-in for the Aliyun player SDK (com.aliyun.player, a video player, not served): the player and its listeners.
package com.aliyun.player;

import android.view.Surface;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.PlayerConfig;

public interface IPlayer {
    interface OnErrorListener { void onError(ErrorInfo errorInfo); }
    interface OnPreparedListener { void onPrepared(); }
    interface OnCompletionListener { void onCompletion(); }
    interface OnInfoListener { void onInfo(InfoBean infoBean); }
    interface OnLoadingStatusListener {
        void onLoadingBegin();
        void onLoadingProgress(int percent, float netSpeed);
        void onLoadingEnd();
    }

    void setOnErrorListener(OnErrorListener listener);
    void setOnPreparedListener(OnPreparedListener listener);
    void setOnCompletionListener(OnCompletionListener listener);
    void setOnInfoListener(OnInfoListener listener);
    void setOnLoadingStatusListener(OnLoadingStatusListener listener);
    void setSurface(Surface surface);
    void surfaceChanged();
    void prepare();
    void start();
    void pause();
    void stop();
    void release();
    void setLoop(boolean loop);
    boolean isLoop();
    void setAutoPlay(boolean autoPlay);
    boolean isAutoPlay();
    void enableHardwareDecoder(boolean enable);
    void setTraceId(String traceId);
    PlayerConfig getConfig();
    void setConfig(PlayerConfig config);
}
