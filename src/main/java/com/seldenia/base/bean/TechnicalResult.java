/*
 * Holds one shop listing as private fields with getters and setters, plus a nested text/value pair
 * type for its items. The one derived value is a comma-joined string of expertise brands, built
 * lazily from the brand list on first request and kept in a package-private cache field. Most
 * numeric fields are primitive ints that default to 0, while the id is a boxed Long and a few
 * fields are typed Object.
 */
package com.seldenia.base.bean;

import android.text.TextUtils;

import java.util.List;

public class TechnicalResult {

    private int businessClassify;
    private String businessClassifyText;
    private String businessModel;
    private String businessTimeFrom;
    private String businessTimeTo;
    private String comopanyAddress;
    private int companyId;
    private Object defaultCarBrand;
    private int districtId;
    private String districtIdText;
    private int grade;
    /**
     * Boxed Long rather than long, so it stays null until set, and unboxing it into a long before
     * then throws NullPointerException.
     */
    private Long id;
    private int is4S;
    private int isAuthentication;
    private int isChain;
    private int isSincerity;
    private int isVerify;
    private String maintainShopHeaderImgUrl;
    private int respondTime;
    private int score;
    private String shopName;
    private int specOrder;
    private int superviseStatus;
    private double distance;
    private List<MaintainItemsBean> maintainItems;
    private List<String> expertiseBrands;

    private int isBooking;
    /**
     * Public and without accessors, so code can change it directly; it is a plain boolean that
     * starts false and no other member here reads or writes it.
     */
    public boolean isSelect;


    /**
     * 匹配车型
     */
    private int matchBrand;

    /**
     * 回复问题数量
     */
    private int questionNum;

    private Object unBrandMatchNum;


    /**
     * Cache for getBufferGoodAtBrand; it starts empty, and the empty string also serves as the
     * not-yet-built marker, so a list that joins to nothing is rebuilt on every call.
     */
    String __goodAtBrand = "";

    /**
     * Builds the cache only when it is empty and the brand list is non-null and non-empty,
     * appending each entry plus a comma and then cutting the last character. For ["A", "B"] the
     * loop gives "A,B," and the trim gives "A,B". A null or empty list returns "", and a null
     * element is appended as "null" by string concatenation.
     */
    public String getBufferGoodAtBrand() {
        if (TextUtils.isEmpty(__goodAtBrand)) {
            if (getExpertiseBrands() != null && getExpertiseBrands().size() > 0) {
                for (String b : getExpertiseBrands()) {
                    __goodAtBrand += b + ",";
                }
                // Dropping one character cannot fail here because the size check guarantees at
                // least one pass, so the string ends with the comma the loop added.
                __goodAtBrand = __goodAtBrand.substring(0, __goodAtBrand.length() - 1);
            }
        }
        // Once the cache holds text, later calls return it as is, even if setExpertiseBrands has
        // since stored a different list.
        return __goodAtBrand;
    }

    public int getBusinessClassify() {
        return businessClassify;
    }

    public String getBusinessClassifyText() {
        return businessClassifyText;
    }

    public String getBusinessModel() {
        return businessModel;
    }

    public String getBusinessTimeFrom() {
        return businessTimeFrom;
    }

    public String getBusinessTimeTo() {
        return businessTimeTo;
    }

    public String getComopanyAddress() {
        return comopanyAddress;
    }

    public int getCompanyId() {
        return companyId;
    }

    public Object getDefaultCarBrand() {
        return defaultCarBrand;
    }

    public double getDistance() {
        return distance;
    }

    public int getDistrictId() {
        return districtId;
    }

    public String getDistrictIdText() {
        return districtIdText;
    }

    /**
     * Returns the stored list reference itself, and getBufferGoodAtBrand reads the brands through
     * this getter rather than the field.
     */
    public List<String> getExpertiseBrands() {
        return expertiseBrands;
    }

    public int getGrade() {
        return grade;
    }

    public Long getId() {
        return id;
    }

    public int getIs4S() {
        return is4S;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public int getIsBooking() {
        return isBooking;
    }

    public int getIsChain() {
        return isChain;
    }

    public int getIsSincerity() {
        return isSincerity;
    }

    public int getIsVerify() {
        return isVerify;
    }

    public List<MaintainItemsBean> getMaintainItems() {
        return maintainItems;
    }

    public String getMaintainShopHeaderImgUrl() {
        return maintainShopHeaderImgUrl;
    }

    public int getMatchBrand() {
        return matchBrand;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getRespondTime() {
        return respondTime;
    }

    public int getScore() {
        return score;
    }

    public String getShopName() {
        return shopName;
    }

    public int getSpecOrder() {
        return specOrder;
    }

    public int getSuperviseStatus() {
        return superviseStatus;
    }

    public Object getUnBrandMatchNum() {
        return unBrandMatchNum;
    }

    public void setBusinessClassify(int businessClassify) {
        this.businessClassify = businessClassify;
    }

    public void setBusinessClassifyText(String businessClassifyText) {
        this.businessClassifyText = businessClassifyText;
    }

    public void setBusinessModel(String businessModel) {
        this.businessModel = businessModel;
    }

    public void setBusinessTimeFrom(String businessTimeFrom) {
        this.businessTimeFrom = businessTimeFrom;
    }

    public void setBusinessTimeTo(String businessTimeTo) {
        this.businessTimeTo = businessTimeTo;
    }

    public void setComopanyAddress(String comopanyAddress) {
        this.comopanyAddress = comopanyAddress;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setDefaultCarBrand(Object defaultCarBrand) {
        this.defaultCarBrand = defaultCarBrand;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setDistrictIdText(String districtIdText) {
        this.districtIdText = districtIdText;
    }

    /**
     * Stores the reference only and leaves the brand cache alone, so this must be called before
     * the first getBufferGoodAtBrand call that finds brands.
     */
    public void setExpertiseBrands(List<String> expertiseBrands) {
        this.expertiseBrands = expertiseBrands;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIs4S(int is4S) {
        this.is4S = is4S;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public void setIsBooking(int isBooking) {
        this.isBooking = isBooking;
    }

    public void setIsChain(int isChain) {
        this.isChain = isChain;
    }

    public void setIsSincerity(int isSincerity) {
        this.isSincerity = isSincerity;
    }

    public void setIsVerify(int isVerify) {
        this.isVerify = isVerify;
    }

    public void setMaintainItems(List<MaintainItemsBean> maintainItems) {
        this.maintainItems = maintainItems;
    }

    public void setMaintainShopHeaderImgUrl(String maintainShopHeaderImgUrl) {
        this.maintainShopHeaderImgUrl = maintainShopHeaderImgUrl;
    }

    public void setMatchBrand(int matchBrand) {
        this.matchBrand = matchBrand;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public void setRespondTime(int respondTime) {
        this.respondTime = respondTime;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSpecOrder(int specOrder) {
        this.specOrder = specOrder;
    }

    public void setSuperviseStatus(int superviseStatus) {
        this.superviseStatus = superviseStatus;
    }

    public void setUnBrandMatchNum(Object unBrandMatchNum) {
        this.unBrandMatchNum = unBrandMatchNum;
    }

    /**
     * Static nested pair of two strings, held in maintainItems; it has no link back to the outer
     * object and no logic beyond its accessors.
     */
    public static class MaintainItemsBean {

        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
