// Stand-in for the Aliyun player SDK (com.aliyun.player, a video player, not served): a hosted video given by its id and temporary keys.
package com.aliyun.player.source;

public class VidSts extends SourceBase {
    private String vid;

    public String getVid() { return vid; }
    public void setVid(String vid) { this.vid = vid; }
}
