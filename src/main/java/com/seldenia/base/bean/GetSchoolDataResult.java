/*
 * Holds one response nested three levels deep: code, then data as a DataBean, whose own data is
 * the list of DataBeanBean entries, so a caller reaches the entries through getData().getData().
 * Each entry carries scores, a distance, licence, tag and label lists and a list of ClassesBean
 * name and price pairs. The licence entries reuse QuerySchoolListResult.DriverLicensesBean, so a
 * change to that type changes how these entries are read. Nothing here sorts, filters or checks
 * values.
 */
package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One page of driving schools. */
public class GetSchoolDataResult implements Serializable {
    public int code;
    /**
     * Either level of data is null when never set, so test getData() before calling getData() on
     * its result.
     */
    public DataBean data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean implements Serializable {
        public List<DataBeanBean> data;

        public List<DataBeanBean> getData() { return data; }
        public void setData(List<DataBeanBean> data) { this.data = data; }

        public static class DataBeanBean implements Serializable {
            public int id;
            public String schoolName;
            public String schoolHeaderImgUrl;
            /**
             * grade and associationGrade are ints here, while GetSchoolDetailResult holds the same
             * names as strings, so moving a value between the two needs a conversion.
             */
            public int grade;
            public int associationGrade;
            /**
             * Int flag with no range check; unset it reads 0.
             */
            public int isBooking;
            /**
             * A double here, while GetServiceShopResult keeps distance as an int; this class fixes
             * no unit.
             */
            public double distance;
            public String districtText;
            public List<QuerySchoolListResult.DriverLicensesBean> driverLicenses;
            /**
             * serviceTagEs is a single string and serviceTags a list of DriverServiceTag; they are
             * separate fields and nothing keeps them in step.
             */
            public String serviceTagEs;
            public List<DriverServiceTag> serviceTags;
            /**
             * Declared as ArrayList rather than List, so the setter accepts only an ArrayList and
             * callers get ArrayList methods without a cast.
             */
            public ArrayList<LabelInfo> storeLabels;
            public List<ClassesBean> classes;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public String getSchoolName() { return schoolName; }
            public void setSchoolName(String schoolName) { this.schoolName = schoolName; }
            public String getSchoolHeaderImgUrl() { return schoolHeaderImgUrl; }
            public void setSchoolHeaderImgUrl(String schoolHeaderImgUrl) { this.schoolHeaderImgUrl = schoolHeaderImgUrl; }
            public int getGrade() { return grade; }
            public void setGrade(int grade) { this.grade = grade; }
            public int getAssociationGrade() { return associationGrade; }
            public void setAssociationGrade(int associationGrade) { this.associationGrade = associationGrade; }
            public int getIsBooking() { return isBooking; }
            public void setIsBooking(int isBooking) { this.isBooking = isBooking; }
            public double getDistance() { return distance; }
            public void setDistance(double distance) { this.distance = distance; }
            public String getDistrictText() { return districtText; }
            public void setDistrictText(String districtText) { this.districtText = districtText; }
            public List<QuerySchoolListResult.DriverLicensesBean> getDriverLicenses() { return driverLicenses; }
            public void setDriverLicenses(List<QuerySchoolListResult.DriverLicensesBean> driverLicenses) { this.driverLicenses = driverLicenses; }
            public String getServiceTagEs() { return serviceTagEs; }
            public void setServiceTagEs(String serviceTagEs) { this.serviceTagEs = serviceTagEs; }
            public List<DriverServiceTag> getServiceTags() { return serviceTags; }
            public void setServiceTags(List<DriverServiceTag> serviceTags) { this.serviceTags = serviceTags; }
            public ArrayList<LabelInfo> getStoreLabels() { return storeLabels; }
            public void setStoreLabels(ArrayList<LabelInfo> storeLabels) { this.storeLabels = storeLabels; }
            public List<ClassesBean> getClasses() { return classes; }
            public void setClasses(List<ClassesBean> classes) { this.classes = classes; }

            public static class DriverServiceTag implements Serializable {
                public String text;

                public String getText() { return text; }
                public void setText(String text) { this.text = text; }
            }

            public static class ClassesBean implements Serializable {
                public String name;
                /**
                 * Price kept as a string, so no arithmetic or formatting is done on it here.
                 */
                public String price;

                public String getName() { return name; }
                public void setName(String name) { this.name = name; }
                public String getPrice() { return price; }
                public void setPrice(String price) { this.price = price; }
            }
        }
    }
}
