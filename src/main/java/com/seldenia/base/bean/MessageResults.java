/*
 * Holds the latest entry for each of four message kinds as a Serializable tree. The outer object
 * has one nested bean per kind, and each bean carries the entry's text, its time and a count.
 * Fields are public and every accessor only reads or writes the matching field, so direct field
 * access and the getters and setters always agree. The nested types implement Serializable too,
 * which Java serialization needs to write the whole object graph.
 */
package com.seldenia.base.bean;

import java.io.Serializable;

/** The newest message of each message kind, with the unread count. */
public class MessageResults implements Serializable {
    /**
     * A kind that was never set stays null, so readers must check each of these four references
     * before using it.
     */
    public AppraiseRemindBean appraiseRemind;
    public BookingOperateLogBean bookingOperateLog;
    public SysMessageBean sysMessage;
    public VideoInspectionRemindBean videoInspectionRemind;

    public AppraiseRemindBean getAppraiseRemind() { return appraiseRemind; }
    public void setAppraiseRemind(AppraiseRemindBean appraiseRemind) { this.appraiseRemind = appraiseRemind; }
    public BookingOperateLogBean getBookingOperateLog() { return bookingOperateLog; }
    public void setBookingOperateLog(BookingOperateLogBean bookingOperateLog) { this.bookingOperateLog = bookingOperateLog; }
    public SysMessageBean getSysMessage() { return sysMessage; }
    public void setSysMessage(SysMessageBean sysMessage) { this.sysMessage = sysMessage; }
    public VideoInspectionRemindBean getVideoInspectionRemind() { return videoInspectionRemind; }
    public void setVideoInspectionRemind(VideoInspectionRemindBean videoInspectionRemind) { this.videoInspectionRemind = videoInspectionRemind; }

    /**
     * The four nested beans have the same three fields but are distinct types, so one cannot be
     * assigned to another's field.
     */
    public static class AppraiseRemindBean implements Serializable {
        public String content;
        /**
         * Kept as the text given; nothing in this type parses or checks it.
         */
        public String time;
        /**
         * A primitive, so it reads 0 when never set rather than null.
         */
        public int count;

        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }
    }

    /**
     * Same shape as AppraiseRemindBean: content and time start null and count starts at 0.
     */
    public static class BookingOperateLogBean implements Serializable {
        public String content;
        public String time;
        public int count;

        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }
    }

    public static class SysMessageBean implements Serializable {
        public String content;
        public String time;
        public int count;

        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }
    }

    public static class VideoInspectionRemindBean implements Serializable {
        public String content;
        public String time;
        public int count;

        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }
    }
}
