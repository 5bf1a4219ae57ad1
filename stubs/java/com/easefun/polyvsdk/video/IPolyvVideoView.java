// Stand-in for the Polyv video SDK's player interface (a video player, not served): the calls the
// app's controllers make on a player.
package com.easefun.polyvsdk.video;

public interface IPolyvVideoView {
    void start();

    void pause();

    void seekTo(int msec);

    boolean isPlaying();

    int getCurrentPosition();

    int getDuration();

    boolean isCompletedState();

    boolean isExceptionCompleted();
}
