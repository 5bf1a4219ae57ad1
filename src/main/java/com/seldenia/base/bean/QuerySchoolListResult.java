/*
 * Holds one page of school search results as public fields: paging counts, two lookup lists of
 * service tags and license types, and the data list of DataBean schools. Each school carries its
 * own tag and license lists plus ClassesBean offerings. Nothing here joins a numeric code to its
 * text; all values stay as parsed, and int fields read 0 when absent.
 */
package com.seldenia.base.bean;

import java.util.List;

//Part1驾培搜索结果列表
public class QuerySchoolListResult {
    /**
     * total : 5
     * pageIndex : 1
     * pageSize : 20
     * pageCount : 1
     * serviceTags : [{"text":"信誉良好","value":1},{"text":"场地齐全","value":2},{"text":"教练技术好","value":3},{"text":"交通方便","value":4},{"text":"价格实惠","value":5},{"text":"教学方法负责","value":6},{"text":"态度热情","value":7},{"text":"教练技术不佳","value":8},{"text":"教学方法不好","value":9},{"text":"教练态度不佳","value":10},{"text":"教练有驾车经验","value":11},{"text":"有空调练车","value":12},{"text":"系统化科学化训练","value":13},{"text":"实车练习","value":14},{"text":"教练有耐心","value":15},{"text":"场地整洁","value":16},{"text":"价格透明","value":17},{"text":"场地宽广","value":18},{"text":"定期开班","value":19},{"text":"学车人数少","value":20},{"text":"练车时间多","value":21},{"text":"学车方式灵活","value":22},{"text":"陪驾服务好","value":23},{"text":"教练表达清楚","value":24},{"text":"教练具备专业知识","value":25},{"text":"教学设施完善","value":26},{"text":"教练需要提高","value":27},{"text":"教练讲解清晰","value":28},{"text":"活动多","value":29},{"text":"打到驾照","value":30},{"text":"环境整洁","value":31}]
     * driverLicenses : [{"text":"A1","value":51},{"text":"A2","value":52},{"text":"A3","value":53},{"text":"B1","value":54},{"text":"B2","value":55},{"text":"C1","value":56},{"text":"C2","value":57}]
     */

    public int total;
    public int pageIndex;
    public int pageSize;
    public int pageCount;
    /**
     * These two lists are the lookup tables for the whole page, while each DataBean school carries
     * its own subset.
     */
    public List<ServiceTagsBean> serviceTags;
    public List<DriverLicensesBean> driverLicenses;
    public List<DataBean> data;

    public static class ServiceTagsBean {
        /**
         * text : 信誉良好
         * value : 1
         */

        public String text;
        public String value;
    }

    public static class DriverLicensesBean {
        /**
         * text : A1
         * value : 51
         */

        public String text;
        /**
         * value is held as a String, so matching it against ClassesBean.driverLicense, an int,
         * needs a conversion such as Integer.parseInt first.
         */
        public String value;
    }

    public static class DataBean {
        /**
         * id : 3485
         * companyId : 228
         * districtId : 365
         * grade : 3.0
         * isBooking : 0
         * distance : 0.0
         * driverLicenses : [{"text":"A1","value":51},{"text":"A2","value":52},{"text":"B1","value":54},{"text":"B2","value":55},{"text":"C1","value":56}]
         * tagList : []
         * classes : [{"id":6395,"name":"普通C照(小车)","price":1,"driverSchoolId":10,"driverLicense":56,"sellPrize":1,"driverLicenseText":"C1","tag":""},{"id":6394,"name":"普通B照(重卡)","price":1,"driverSchoolId":10,"driverLicense":54,"sellPrize":1,"driverLicenseText":"B1","tag":"热门班型"},{"id":6393,"name":"普通A2","price":1,"driverSchoolId":10,"driverLicense":52,"sellPrize":1,"driverLicenseText":"A2","tag":""}]
         * associationGrade : 3.0
         */

        public int id;
        public String schoolHeaderImgUrl;
        public int companyId;
        public int districtId;
        public int grade;
        public int isBooking;
        public double distance;
        public String districtText;
        public String schoolName;
        //服务标签
        public List<ServiceTagsBean> serviceTags;
        //驾照类型
        public List<DriverLicensesBean> driverLicenses;
        public List<String> tagList;
        public List<ClassesBean> classes;
        /**
         * associationGrade, like grade, is an int that reads 0 when absent.
         */
        public int associationGrade;
        /**
         * Coordinates are primitive doubles, so a school without them reads 0.0 for both.
         */
        public double companyLatitude;
        public double companyLongitude;

        /**
         * Inside DataBean, the name DriverLicensesBean resolves to this nested class, not to the
         * outer one of the same shape, so a school's driverLicenses list cannot be assigned to or
         * from the top-level list. serviceTags has no nested twin, so it uses the outer
         * ServiceTagsBean.
         */
        public static class DriverLicensesBean {
            /**
             * text : A1
             * value : 51
             */

            public String text;
            public String value;
        }

        public static class ClassesBean {
            /**
             * id : 6395
             * name : 普通C照(小车)
             * price : 1
             * driverSchoolId : 10
             * driverLicense : 56
             * sellPrize : 1
             * driverLicenseText : C1
             * tag :
             */

            public int id;
            public String name;
            public int price;
            public int driverSchoolId;
            /**
             * driverLicense is the numeric license code that matches a DriverLicensesBean value,
             * and driverLicenseText is its label, stored separately; in the sample, 56 goes with
             * "C1".
             */
            public int driverLicense;
            /**
             * price and sellPrize are separate ints; nothing here relates one to the other or
             * picks which to show.
             */
            public int sellPrize;
            public String driverLicenseText;
            /**
             * tag may be an empty string, as in the sample, rather than null.
             */
            public String tag;
        }
    }
}
