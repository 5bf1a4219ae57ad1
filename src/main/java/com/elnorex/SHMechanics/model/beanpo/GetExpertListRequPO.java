/*
 * Holds a paged expert-list query: a limit, a page number, the nameLk text and a system token, all
 * set by the constructor.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class GetExpertListRequPO {
    public int limit;
    /**
     * nameLk may be null or empty, and the class passes it on unchanged.
     */
    public String nameLk;
    public int page;
    public String systemToken;

    public GetExpertListRequPO(int limit, String nameLk, int page, String systemToken) {
        this.limit = limit;
        this.nameLk = nameLk;
        this.page = page;
        this.systemToken = systemToken;
    }

    @Override
    public String toString() {
        return "GetExpertListRequPO{" +
                "limit=" + limit +
                ", nameLk='" + nameLk + '\'' +
                ", page=" + page +
                ", systemToken='" + systemToken + '\'' +
                '}';
    }
}
