// Stand-in for the Polyv video SDK's play/pause listener (a video player, not served).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPlayPauseListener {
    void onPause();

    void onPlay();

    void onCompletion();
}
