/*
 * Holds a paged questionnaire-list query with a limit, a page and a system token. The constructor
 * sets all three, and toString prints them in declaration order.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class GetQuestionnairesListRequPO {
    public int limit;
    public int page;
    public String systemToken;

    public GetQuestionnairesListRequPO(int limit, int page, String systemToken) {
        this.limit = limit;
        this.page = page;
        this.systemToken = systemToken;
    }

    @Override
    public String toString() {
        return "GetQuestionnairesListRequPO{" +
                "limit=" + limit +
                ", page=" + page +
                ", systemToken='" + systemToken + '\'' +
                '}';
    }
}
