/*
 * A question record that Gson can fill from two JSON shapes. For the id, content, status, status
 * name and creation time, each field accepts either its primary key or an alternate key. The
 * remaining fields use fixed upper-case keys.
 */
package com.elnorex.SHMechanics.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MyQuestion {

    /**
     * Gson reads either "id" or "quesId"; if one object holds both, the one processed last wins.
     */
    @SerializedName(value = "id",alternate = {"quesId"})
    public int quesId;
    @SerializedName("USER_ID")
    public int userId;
    @SerializedName("TYPE")
    public String type;
    @SerializedName(value = "content",alternate = {"quesContent"})
    public String content;
    @SerializedName("VIEW_NUMBER")
    public int viewNumber;
    /**
     * Status is kept as an int code, and its text comes separately through quesStatusName.
     */
    @SerializedName(value = "status",alternate = {"quesStatus"})
    public int status;
    @SerializedName(value = "statusName",alternate = {"quesStatusName"})
    public String quesStatusName;
    @SerializedName("ANSWER_COUNTS")
    public int answerCounts;
    /**
     * createTime is a long, so a numeric timestamp is expected, and a text date makes parsing
     * fail.
     */
    @SerializedName(value = "createtime",alternate = {"createTime"} )
    public long createTime;
    @SerializedName("EXPERT_ID")
    public int expertId;
    @SerializedName("EXPERT_NAME")
    public String expertName;
    /**
     * Starts empty, so a response without an "IMAGES" key still gives a non-null list.
     */
    @SerializedName("IMAGES")
    public List<Image> images = new ArrayList<>();

    @Override
    public String toString() {
        return "MyQuestion{" +
                "quesId=" + quesId +
                ", userId=" + userId +
                ", type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", viewNumber=" + viewNumber +
                ", status=" + status +
                ", quesStatusName='" + quesStatusName + '\'' +
                ", answerCounts=" + answerCounts +
                ", createTime=" + createTime +
                ", expertId=" + expertId +
                ", expertName='" + expertName + '\'' +
                ", images=" + images +
                '}';
    }
}
