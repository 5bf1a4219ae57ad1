/*
 * Holds one page of file entries as public fields: four paging counts and a data list of DataBean
 * items, each with an id, a type, a fileType and a relative url path. Nothing here computes paging
 * or resolves the path; values stay as parsed, and ints read 0 when absent.
 */
package com.seldenia.base.bean;

import java.util.List;

//驾培资格认证列表
public class QueryDiverSchoolFileResult {

    /**
     * data : [{"id":53,"type":2,"url":"group1/default/20220829/18/57/1/企业营业执照.jpg","fileType":2},{"id":51,"type":1,"url":"group1/default/20220829/18/56/1/新服务4.png","fileType":1},{"id":54,"type":1,"url":"group1/default/20220829/18/57/1/新服务4.png","fileType":1},{"id":52,"type":2,"url":"group1/default/20220829/18/56/1/广告1.jpg","fileType":2}]
     * total : 4
     * pageIndex : 1
     * pageSize : 10
     * pageCount : 1
     */

    public int total;
    public int pageIndex;
    public int pageSize;
    public int pageCount;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : 53
         * type : 2
         * url : group1/default/20220829/18/57/1/企业营业执照.jpg
         * fileType : 2
         */

        public int id;
        public int type;
        public String url;
        public int fileType;
    }
}
