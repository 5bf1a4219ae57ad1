// Stand-in for the Polyv video SDK's video description (a video cloud service, not rebuilt): the
// video id the player was given.
package com.easefun.polyvsdk.vo;

public class PolyvVideoVO {
    private final String vid;

    public PolyvVideoVO(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }
}
