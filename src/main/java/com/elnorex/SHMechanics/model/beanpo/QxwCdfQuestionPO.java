/*
 * Gathers a question's text and category, an expert id, a list of image strings, an anonymity flag
 * and an access token into one request value.
 */
package com.elnorex.SHMechanics.model.beanpo;

import java.util.ArrayList;
import java.util.List;

public class QxwCdfQuestionPO {
    public String accessToken;
    public String category;
    public String content;
    public int expertId;
    /**
     * The constructor replaces this empty list with its argument, so images ends up as whatever
     * list the caller passed, including null. The reference is stored rather than copied, so later
     * changes to the caller's list show up here too.
     */
    public List<String> images = new ArrayList<>();
    public boolean isanonymous;

    public QxwCdfQuestionPO(String accessToken, String category, String content, int expertId, List<String> images, boolean isanonymous) {
        this.accessToken = accessToken;
        this.category = category;
        this.content = content;
        this.expertId = expertId;
        this.images = images;
        this.isanonymous = isanonymous;
    }

    @Override
    public String toString() {
        return "QxwCdfQuestionPO{" +
                "accessToken='" + accessToken + '\'' +
                ", category='" + category + '\'' +
                ", content='" + content + '\'' +
                ", expertId=" + expertId +
                ", images=" + images +
                ", isanonymous=" + isanonymous +
                '}';
    }
}
