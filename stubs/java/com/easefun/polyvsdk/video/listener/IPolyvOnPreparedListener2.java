// Stand-in for the Polyv video SDK's prepared listener (a video player, not served).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPreparedListener2 {
    void onPrepared();
}
