/*
 * Describes one page of a query: an access token, a text filter in contentLk, a page size in limit
 * and a page number in page.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class MyQuestionPageListRequPO {
    public String accessToken;
    public String contentLk;
    public int limit;
    public int page;

    /**
     * Stores the arguments as given, and nothing checks that limit or page is positive.
     */
    public MyQuestionPageListRequPO(String accessToken, String contentLk, int limit, int page) {
        this.accessToken = accessToken;
        this.contentLk = contentLk;
        this.limit = limit;
        this.page = page;
    }

    @Override
    public String toString() {
        return "MyQuestionPageListRequPO{" +
                "accessToken='" + accessToken + '\'' +
                ", contentLk='" + contentLk + '\'' +
                ", limit=" + limit +
                ", page=" + page +
                '}';
    }
}
