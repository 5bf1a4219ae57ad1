/*
 * Holds a category, a contentLk text filter, a page size in limit, a page number and a system
 * token. Unlike MyQuestionPageListRequPO, it carries a category and a system token in place of an
 * access token.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class QuestionPageListRequPO {
    public String category;
    public String contentLk;
    public int limit;
    public int page;
    public String systemToken;

    /**
     * The argument order is category, contentLk, limit, page, systemToken, so limit comes before
     * page.
     */
    public QuestionPageListRequPO(String category, String contentLk, int limit, int page, String systemToken) {
        this.category = category;
        this.contentLk = contentLk;
        this.limit = limit;
        this.page = page;
        this.systemToken = systemToken;
    }

    @Override
    public String toString() {
        return "QuestionPageListRequPO{" +
                "category='" + category + '\'' +
                ", contentLk='" + contentLk + '\'' +
                ", limit=" + limit +
                ", page=" + page +
                ", systemToken='" + systemToken + '\'' +
                '}';
    }
}
