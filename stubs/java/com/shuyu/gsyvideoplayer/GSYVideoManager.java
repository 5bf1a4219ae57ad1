// Stand-in for GSYVideoPlayer's GSYVideoManager (not served by the registry): the players alive in
// the process, all stopped at once.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class GSYVideoManager {
    private static final Map<StandardGSYVideoPlayer, Boolean> PLAYERS = Collections.synchronizedMap(new WeakHashMap<>());

    public static void register(StandardGSYVideoPlayer player) {
        PLAYERS.put(player, Boolean.TRUE);
    }

    public static void releaseAllVideos() {
        synchronized (PLAYERS) {
            for (StandardGSYVideoPlayer player : PLAYERS.keySet()) player.onVideoReset();
        }
    }
}
