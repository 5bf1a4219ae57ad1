/*
 * A stateless singleton that points a VideoView at a raw resource through an android.resource URI
 * built from the package name and resource id. play() also sets looping once the player is
 * prepared, then starts playback.
 */
package com.valtafen.etclibrary.utils;

import android.net.Uri;
import android.widget.VideoView;

/** Plays the SDK's guide videos (res/raw) in a loop in the given view. */
public final class VideoPlayerManager {
    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();

    private VideoPlayerManager() {
    }

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    public void setVideoResource(VideoView view, int rawId) {
        view.setVideoURI(Uri.parse("android.resource://" + view.getContext().getPackageName() + "/" + rawId));
    }

    public void play(VideoView view, int rawId) {
        setVideoResource(view, rawId);
        // Looping is set on the MediaPlayer passed to the prepared callback. VideoView holds a
        // start() call until preparation is done.
        view.setOnPreparedListener(mp -> mp.setLooping(true));
        view.start();
    }

    public void release(VideoView view) {
        // A null view is ignored.
        if (view != null) {
            view.stopPlayback();
        }
    }
}
