// Stand-in for the Aliyun player SDK (com.aliyun.player, a video player, not served): a source to play.
package com.aliyun.player.source;

public abstract class SourceBase {
    protected String title;
    protected String coverPath;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getCoverPath() { return coverPath; }
    public void setCoverPath(String coverPath) { this.coverPath = coverPath; }
}
