// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served by the registry): the platform
// VideoView with a cover picture and a back button; a tap plays or pauses.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private final FrameLayout thumb;
    private final ImageView backButton;
    private VideoAllCallBack callBack;
    private boolean playing;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_media_previous);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            if (playing) onVideoPause();
            else start();
        });
        GSYVideoManager.register(this);
    }

    /** Sets the source; nothing plays until the view is tapped. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay and title are ignored here; the library uses them to cache while playing
        // and to show the title.
        if (url == null) return false;
        videoView.setVideoPath(url);
        return true;
    }

    public View getBackButton() {
        return backButton;
    }

    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        thumb.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        // Only stored; this stub never calls it, unlike the library, which reports playback events
        // to it.
        this.callBack = callBack;
    }

    private void start() {
        thumb.setVisibility(GONE);
        videoView.start();
        playing = true;
    }

    public void onVideoPause() {
        videoView.pause();
        playing = false;
    }

    public void onVideoResume() {
        if (thumb.getVisibility() == GONE) start();
    }

    public void onVideoReset() {
        videoView.stopPlayback();
        thumb.setVisibility(VISIBLE);
        playing = false;
    }
}
