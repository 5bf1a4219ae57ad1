// Stand-in for the Aliyun player SDK (com.aliyun.player, a video player, not served): a playback event.
package com.aliyun.player.bean;

public class InfoBean {
    private int code;
    private String extraMsg;
    private long extraValue;

    public int getCode() { return code; }
    public String getExtraMsg() { return extraMsg; }
    public long getExtraValue() { return extraValue; }
}
