package com.elnorex.SHMechanics.model.bean;

/**
 * One answer to a car-doctor question: who answered, when, what, and whether the asker adopted it.
 */
public class AnswerBean {
    public int answerId;
    public String answerContent;
    public String answerUserName;
    public String answererPhoto;
    public String answerTime;
    public Boolean isadopt;
}
