// Stand-in for the Aliyun player SDK (com.aliyun.player, a video player, not served): a hosted video given by its id and play credential.
package com.aliyun.player.source;

public class VidAuth extends SourceBase {
    private String vid;
    private String playAuth;

    public String getVid() { return vid; }
    public void setVid(String vid) { this.vid = vid; }
    public String getPlayAuth() { return playAuth; }
    public void setPlayAuth(String playAuth) { this.playAuth = playAuth; }
}
