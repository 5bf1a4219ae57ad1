/*
 * Holds a paged request for on-site orders together with the caller's access token.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class GetOnsiteOrderListRequPO {
    public String accessToken;
    //返回一条记录的条数
    public int pageSize;
    //第几页
    public int pageNo;

    /**
     * The arguments arrive as limit and page and are stored as pageSize and pageNo. For example,
     * (token, 10, 2) gives pageSize 10 and pageNo 2.
     */
    public GetOnsiteOrderListRequPO(String accessToken, int limit, int page) {
        this.accessToken = accessToken;
        this.pageSize = limit;
        this.pageNo = page;
    }

    @Override
    public String toString() {
        return "GetOnsiteOrderListRequPO{" +
                "accessToken='" + accessToken + '\'' +
                ", pageSize=" + pageSize +
                ", pageNo=" + pageNo +
                '}';
    }
}
