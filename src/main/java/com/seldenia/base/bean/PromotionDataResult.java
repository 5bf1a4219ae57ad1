/*
 * Holds a prompt returned with promotion data: a flag, a title, a message, a type, a status and a
 * url, all stored as set with no logic. The int fields read 0 when never set, so an unset isPrompt
 * cannot be told apart from an explicit 0. The class does not implement Serializable.
 */
package com.seldenia.base.bean;

public class PromotionDataResult {

    /**
     * isPrompt : 1
     * promptMsg : xxxxxxxxxxxxxxxxxxxxxxxxxxx
     * promptTitle : xxxxxxxxxxxxxxxxxxxxxxxxxxx title
     */

    private String url;
    private int isPrompt;
    private String promptMsg;
    private String promptTitle;
    private int promptType;


    private int status;

    public int getIsPrompt() {
        return isPrompt;
    }

    public String getPromptMsg() {
        return promptMsg;
    }

    public String getPromptTitle() {
        return promptTitle;
    }

    public int getPromptType() {
        return promptType;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public void setIsPrompt(int isPrompt) {
        this.isPrompt = isPrompt;
    }

    public void setPromptMsg(String promptMsg) {
        this.promptMsg = promptMsg;
    }

    public void setPromptTitle(String promptTitle) {
        this.promptTitle = promptTitle;
    }

    public void setPromptType(int promptType) {
        this.promptType = promptType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
