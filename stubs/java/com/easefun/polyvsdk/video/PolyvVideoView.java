// Stand-in for the Polyv video SDK's com.easefun.polyvsdk.video.PolyvVideoView (a video player,
// not served): an empty dark frame. It keeps the player state the app drives (source, auto-play,
// playing or paused, position) and reports prepare, play, pause and completion to its listeners;
// no picture or sound is decoded, so the duration and the video size stay 0.
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

public class PolyvVideoView extends FrameLayout implements IPolyvVideoView {
    private boolean autoPlay;
    private boolean openPreload;
    private boolean prepared;
    private boolean playing;
    private boolean completed;
    private int position;
    private int bitRate;
    private int aspectRatio;
    private PolyvVideoVO video;
    private String videoPath;
    private PolyvBaseMediaController mediaController;
    private IPolyvOnPlayPauseListener onPlayPauseListener;
    private IPolyvOnPreparedListener2 onPreparedListener;

    public PolyvVideoView(Context context) {
        this(context, null);
    }

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }
    public void setOpenPreload(boolean openPreload) { this.openPreload = openPreload; }
    public void changeBitRate(int bitRate) { this.bitRate = bitRate; }
    public void setAspectRatio(int aspectRatio) { this.aspectRatio = aspectRatio; }
    public void setOnPlayPauseListener(IPolyvOnPlayPauseListener listener) { onPlayPauseListener = listener; }
    public void setOnPreparedListener(IPolyvOnPreparedListener2 listener) { onPreparedListener = listener; }
    public PolyvVideoVO getVideo() { return video; }
    public String getCurrentVideoPath() { return videoPath; }

    public void setMediaController(PolyvBaseMediaController controller) {
        mediaController = controller;
        if (controller != null) controller.setAnchorView(this);
    }

    /** A video from the cloud by its id; it is prepared on the next main-loop turn. */
    public void setVid(String vid) {
        video = new PolyvVideoVO(vid);
        videoPath = null;
        open();
    }

    /** A local file or address. */
    public void setVideoPath(String path) {
        video = null;
        videoPath = path;
        open();
    }

    private void open() {
        prepared = false;
        playing = false;
        completed = false;
        position = 0;
        post(() -> {
            prepared = true;
            if (onPreparedListener != null) onPreparedListener.onPrepared();
            if (autoPlay) start();
        });
    }

    @Override
    public void start() {
        if (playing) return;
        playing = true;
        completed = false;
        if (onPlayPauseListener != null) onPlayPauseListener.onPlay();
    }

    @Override
    public void pause() {
        if (!playing) return;
        playing = false;
        if (onPlayPauseListener != null) onPlayPauseListener.onPause();
    }

    @Override
    public void seekTo(int msec) {
        position = Math.max(0, Math.min(msec, getDuration()));
    }

    public void release() {
        playing = false;
        prepared = false;
    }

    @Override public boolean isPlaying() { return playing; }
    @Override public int getCurrentPosition() { return position; }
    @Override public int getDuration() { return 0; }
    @Override public boolean isCompletedState() { return completed; }
    @Override public boolean isExceptionCompleted() { return false; }
    public boolean isInPlaybackState() { return prepared; }
    public int getVideoWidth() { return 0; }
    public int getVideoHeight() { return 0; }
}
