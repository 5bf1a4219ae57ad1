/*
 * Packs an answer to a question for sending: the access token, the answer text, the expert id, the
 * anonymity flag and the id of the question it answers. Every value comes from the single
 * constructor, and toString prints them in that order.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class AnswerPO {
    public String accessToken;
    public String content;
    public int expertId;
    public boolean isanonymous;
    public int questionId;

    public AnswerPO(String accessToken, String content, int expertId, boolean isanonymous, int questionId) {
        this.accessToken = accessToken;
        this.content = content;
        this.expertId = expertId;
        this.isanonymous = isanonymous;
        this.questionId = questionId;
    }

    @Override
    public String toString() {
        return "AnswerPO{" +
                "accessToken='" + accessToken + '\'' +
                ", content='" + content + '\'' +
                ", expertId=" + expertId +
                ", isanonymous=" + isanonymous +
                ", questionId=" + questionId +
                '}';
    }
}
