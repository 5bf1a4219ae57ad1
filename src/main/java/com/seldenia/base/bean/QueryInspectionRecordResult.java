/*
 * Holds one page of inspection records as public fields, with paging counts and a list of DataBean
 * entries, and no logic.
 */
package com.seldenia.base.bean;

import java.util.List;

//驾培巡检记录列表
public class QueryInspectionRecordResult {
    /**
     * total : 2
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
         * id : 3
         * isConnect : 1
         * startTime : 2022-09-20 06:08:15
         * endTime : 2022-09-20 06:18:18
         * timeDifference : 603
         * timeDifferenceStr : 10分钟
         * itemTypeStr : 1,2
         * manageArea : 交通管理区
         * num1 : 20
         * num2 : 16
         */

        public int id;
        public String companyName;
        public String address;
        public String inspectionerName;
        public int isConnect;
        public String startTime;
        public String endTime;
        /**
         * timeDifference and timeDifferenceStr are stored separately and never derived here; in
         * the sample, 06:08:15 to 06:18:18 is 603 seconds, shown as "10分钟" with the spare seconds
         * dropped.
         */
        public int timeDifference;
        public String timeDifferenceStr;
        public String itemTypeStr;
        public String manageArea;
        public int num1;
        public int num2;
    }
}
