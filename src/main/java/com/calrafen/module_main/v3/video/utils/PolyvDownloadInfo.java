/*
 * Holds one video download record as mutable fields read and written through getters and setters.
 * The five-argument constructor delegates to the six-argument one with file type 0. Neither
 * constructor sets percent or total, so both stay 0 until their setters run. toString renders all
 * eight fields on one line.
 */
package com.calrafen.module_main.v3.video.utils;

/**
 * 下载信息实体类，包括vid，视频时长，清晰度，文件大小，视频标题，下载进度，文件的总大小
 */
public class PolyvDownloadInfo {
    // vid
    private String vid;
    // 视频时长
    private String duration;
    // 文件大小
    private long filesize;
    // 清晰度
    private int bitrate;
    // 视频标题
    private String title;
    // 下载进度
    private long percent;
    // 文件的总大小
    private long total;
    // 文件类型，默认为0
    private int fileType;

    /**
     * Passes 0 as the file type, which the field comment names as the default.
     */
    public PolyvDownloadInfo(String vid, String duration, long filesize, int bitrate, String title) {
        this(vid, duration, filesize, bitrate, title, 0);
    }

    public PolyvDownloadInfo(String vid, String duration, long filesize, int bitrate, String title, int fileType) {
        super();
        this.vid = vid;
        this.duration = duration;
        this.filesize = filesize;
        this.bitrate = bitrate;
        this.title = title;
        this.fileType = fileType;
    }

    @Override
    public String toString() {
        // A new object with vid "a", duration "60", filesize 100, bitrate 1 and title "t" prints
        // PolyvDownloadInfo{vid='a', duration='60', filesize=100, bitrate=1, title='t', percent=0,
        // total=0, fileType=0}. A null string field prints as 'null'.
        StringBuffer buffer = new StringBuffer();
        buffer.append("PolyvDownloadInfo{");
        buffer.append("vid='").append(vid).append('\'');
        buffer.append(", duration='").append(duration).append('\'');
        buffer.append(", filesize=").append(filesize);
        buffer.append(", bitrate=").append(bitrate);
        buffer.append(", title='").append(title).append('\'');
        buffer.append(", percent=").append(percent);
        buffer.append(", total=").append(total);
        buffer.append(", fileType=").append(fileType);
        buffer.append('}');
        return buffer.toString();
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getDuration() {
        return duration;
    }

    public int getFileType() {
        return fileType;
    }

    public long getFilesize() {
        return filesize;
    }

    /**
     * Returns whatever setPercent last stored, or 0; no range is enforced here.
     */
    public long getPercent() {
        return percent;
    }

    public String getTitle() {
        return title;
    }

    public long getTotal() {
        return total;
    }

    public String getVid() {
        return vid;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    /**
     * Accepts any long. Nothing in this class relates percent to total or filesize.
     */
    public void setPercent(long percent) {
        this.percent = percent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Set separately from filesize; the two are not kept in step here.
     */
    public void setTotal(long total) {
        this.total = total;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

}
