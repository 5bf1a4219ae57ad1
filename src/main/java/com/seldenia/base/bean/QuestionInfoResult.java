/*
 * Holds one question record as private fields with plain getters and setters; no method does more
 * than read or write its field. Six fields are typed Object and hold whatever was assigned, while
 * the int and long fields read 0 when never set. The class does not implement Serializable.
 */
package com.seldenia.base.bean;

public class QuestionInfoResult {

    /**
     * Typed Object, so callers must check the runtime type before casting, as with the other
     * Object fields below.
     */
    private Object carArchiveDesc;
    private int carArchiveId;
    /**
     * A long, so values outside the int range fit; nothing here says what unit it holds or
     * converts it.
     */
    private long createdTime;
    private String headImageUrl;
    private int id;
    private int isAppraise;
    private String licensePlateNumber;
    private int maintainShopId;
    /**
     * maintainShopName is Object while maintainShopId is an int; the two are set independently, so
     * the name may be absent even when an id is present.
     */
    private Object maintainShopName;
    private int memberId;
    private String nickname;
    private String questionDesc;
    /**
     * questionType holds the code and questionTypeText its label; each is set on its own, so
     * nothing keeps them consistent.
     */
    private int questionType;
    private String questionTypeText;
    /**
     * questionUrl is a plain string; no path is resolved or checked here.
     */
    private String questionUrl;
    private Object readNum;
    private Object respondMemberId;
    private Object solutionDesc;
    /**
     * status is a primitive int, so an unset status reads 0.
     */
    private int status;
    private Object userId;

    public Object getCarArchiveDesc() {
        return carArchiveDesc;
    }

    public int getCarArchiveId() {
        return carArchiveId;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public int getId() {
        return id;
    }

    public int getIsAppraise() {
        return isAppraise;
    }

    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    public int getMaintainShopId() {
        return maintainShopId;
    }

    public Object getMaintainShopName() {
        return maintainShopName;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getQuestionDesc() {
        return questionDesc;
    }

    public int getQuestionType() {
        return questionType;
    }

    public String getQuestionTypeText() {
        return questionTypeText;
    }

    public String getQuestionUrl() {
        return questionUrl;
    }

    public Object getReadNum() {
        return readNum;
    }

    public Object getRespondMemberId() {
        return respondMemberId;
    }

    public Object getSolutionDesc() {
        return solutionDesc;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the stored Object as is; a null means it was never set or was set to null.
     */
    public Object getUserId() {
        return userId;
    }

    public void setCarArchiveDesc(Object carArchiveDesc) {
        this.carArchiveDesc = carArchiveDesc;
    }

    public void setCarArchiveId(int carArchiveId) {
        this.carArchiveId = carArchiveId;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsAppraise(int isAppraise) {
        this.isAppraise = isAppraise;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }

    public void setMaintainShopId(int maintainShopId) {
        this.maintainShopId = maintainShopId;
    }

    public void setMaintainShopName(Object maintainShopName) {
        this.maintainShopName = maintainShopName;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    /**
     * Sets only the label and leaves questionType unchanged.
     */
    public void setQuestionTypeText(String questionTypeText) {
        this.questionTypeText = questionTypeText;
    }

    public void setQuestionUrl(String questionUrl) {
        this.questionUrl = questionUrl;
    }

    public void setReadNum(Object readNum) {
        this.readNum = readNum;
    }

    public void setRespondMemberId(Object respondMemberId) {
        this.respondMemberId = respondMemberId;
    }

    public void setSolutionDesc(Object solutionDesc) {
        this.solutionDesc = solutionDesc;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }
}
