/*
 * Carries a list of the user's questions. Each ResultData holds the question's type, text, link
 * and status and, once answered, the expert's name, the answer and the answer time. All classes
 * are Serializable holders whose accessors only read and write public fields.
 */
package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.List;

/** The user's questions to the association experts. */
public class MyAssociationQuestion implements Serializable {
    public List<ResultData> data;

    public List<ResultData> getData() { return data; }
    public void setData(List<ResultData> data) { this.data = data; }

    public static class ResultData implements Serializable {
        public String questionTypeText;
        public String questionDesc;
        public String questionUrl;
        /**
         * The creation time is a string while answerTime below is a long, so the two times cannot
         * be compared without converting one of them.
         */
        public String createdTime;
        public String statusText;
        /**
         * An int flag, not a boolean; this class attaches no meaning to particular values and does
         * not tie it to answer being set.
         */
        public int isAnswered;
        public String expertName;
        public String answer;
        /**
         * A primitive long, so it is 0 when no value was set.
         */
        public long answerTime;

        public String getQuestionTypeText() { return questionTypeText; }
        public void setQuestionTypeText(String questionTypeText) { this.questionTypeText = questionTypeText; }
        public String getQuestionDesc() { return questionDesc; }
        public void setQuestionDesc(String questionDesc) { this.questionDesc = questionDesc; }
        public String getQuestionUrl() { return questionUrl; }
        public void setQuestionUrl(String questionUrl) { this.questionUrl = questionUrl; }
        public String getCreatedTime() { return createdTime; }
        public void setCreatedTime(String createdTime) { this.createdTime = createdTime; }
        public String getStatusText() { return statusText; }
        public void setStatusText(String statusText) { this.statusText = statusText; }
        public int getIsAnswered() { return isAnswered; }
        public void setIsAnswered(int isAnswered) { this.isAnswered = isAnswered; }
        public String getExpertName() { return expertName; }
        public void setExpertName(String expertName) { this.expertName = expertName; }
        public String getAnswer() { return answer; }
        public void setAnswer(String answer) { this.answer = answer; }
        public long getAnswerTime() { return answerTime; }
        public void setAnswerTime(long answerTime) { this.answerTime = answerTime; }
    }
}
