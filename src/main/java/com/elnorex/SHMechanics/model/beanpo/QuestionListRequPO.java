/*
 * Combines an access token and a system token with question filters (category, content text and
 * status) and paging by pageNo and pageSize into one request value.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class QuestionListRequPO {
    public String accessToken;
    public String category;
    public String content ;
    public int pageNo;
    public int pageSize;
    public String status;
    public String systemToken;

    /**
     * Takes seven arguments, five of them strings. category, content and status sit between the
     * access token and the page numbers. Swapping two string arguments still compiles and silently
     * changes which filter gets set.
     */
    public QuestionListRequPO(String accessToken, String category, String content, int pageNo, int pageSize, String status, String systemToken) {
        this.accessToken = accessToken;
        this.category = category;
        this.content = content;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.status = status;
        this.systemToken = systemToken;
    }

    @Override
    public String toString() {
        return "QuestionListRequPO{" +
                "accessToken='" + accessToken + '\'' +
                ", category='" + category + '\'' +
                ", content='" + content + '\'' +
                ", pageNo=" + pageNo +
                ", pageSize=" + pageSize +
                ", status='" + status + '\'' +
                ", systemToken='" + systemToken + '\'' +
                '}';
    }
}
