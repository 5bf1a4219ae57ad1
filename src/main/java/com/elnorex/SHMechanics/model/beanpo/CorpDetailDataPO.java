/*
 * Holds the detail record of one company: its ids and name, address and area, contact people,
 * business scope and type, brands, prices, rating values, coordinates and a list of images. Every
 * field has a getter and a setter and is also public, so values can be set either way, and nothing
 * validates or converts them. The class implements Serializable, so an instance can pass through
 * Java serialization. The images list serializes only if its Image elements are serializable too.
 */
package com.elnorex.SHMechanics.model.beanpo;

import com.elnorex.SHMechanics.model.bean.Image;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CorpDetailDataPO implements Serializable {

    public  String apart;
    /**
     * distance, commentNumber, hourprice, latitude and longitude are strings. Any arithmetic on
     * them needs parsing by the caller, and parsing malformed text throws NumberFormatException.
     */
    public  String distance;
    public  String brand;
    public  String businessNum;
    public  String businessScope;
    public  String businessType;
    public  String commentNumber;
    public  String companybusinessscope;
    public  String corpAdd;
    public  String corpArea;
    /**
     * corpId is an int that defaults to 0 until setCorpId runs or the field is assigned, so this
     * class alone cannot tell 0 from an unset id.
     */
    public  int corpId;
    public  String corpName;
    public  String corpNum;
    public  String creditLevel;
    public  String emails;
    public  String frontPhoto;
    public  String hourprice;
    /**
     * images starts as an empty ArrayList, so callers can add to it without a null check.
     */
    public List<Image> images = new ArrayList<>();
    /**
     * Without an explicit value, is4s reads as false.
     */
    public  boolean is4s; //true-是4s店，false-非4s店
    public  String latitude;
    public  String legalName;//法人姓名
    public  String legalTel;//法人电话
    public  String linkMan;
    public  String linkTel;
    public  String linkZip;
    public  String longitude;

    public  String magorBrands;
    public  String profile;
    /**
     * score and starLevel default to 0, and no range is enforced on either.
     */
    public  int    score;//信用度-分值
    public  int starLevel; //星级


    public String getApart() {
        return apart;
    }

    public String getBrand() {
        return brand;
    }

    public String getBusinessNum() {
        return businessNum;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public String getCompanybusinessscope() {
        return companybusinessscope;
    }

    public String getCorpAdd() {
        return corpAdd;
    }

    public String getCorpArea() {
        return corpArea;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Lists all 30 fields. images prints through List.toString, which gives images=[] for the
     * initial empty list and images=null after setImages(null).
     */
    @Override
    public String toString() {
        return "CorpDetailDataPO{" +
                "apart='" + apart + '\'' +
                ", distance='" + distance + '\'' +
                ", brand='" + brand + '\'' +
                ", businessNum='" + businessNum + '\'' +
                ", businessScope='" + businessScope + '\'' +
                ", businessType='" + businessType + '\'' +
                ", commentNumber='" + commentNumber + '\'' +
                ", companybusinessscope='" + companybusinessscope + '\'' +
                ", corpAdd='" + corpAdd + '\'' +
                ", corpArea='" + corpArea + '\'' +
                ", corpId=" + corpId +
                ", corpName='" + corpName + '\'' +
                ", corpNum='" + corpNum + '\'' +
                ", creditLevel='" + creditLevel + '\'' +
                ", emails='" + emails + '\'' +
                ", frontPhoto='" + frontPhoto + '\'' +
                ", hourprice='" + hourprice + '\'' +
                ", images=" + images +
                ", is4s=" + is4s +
                ", latitude='" + latitude + '\'' +
                ", legalName='" + legalName + '\'' +
                ", legalTel='" + legalTel + '\'' +
                ", linkMan='" + linkMan + '\'' +
                ", linkTel='" + linkTel + '\'' +
                ", linkZip='" + linkZip + '\'' +
                ", longitude='" + longitude + '\'' +
                ", magorBrands='" + magorBrands + '\'' +
                ", profile='" + profile + '\'' +
                ", score=" + score +
                ", starLevel=" + starLevel +
                '}';
    }

    public String getDistance() {
        return distance;
    }

    public int getCorpId() {
        return corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getCorpNum() {
        return corpNum;
    }

    public String getCreditLevel() {
        return creditLevel;
    }

    public String getEmails() {
        return emails;
    }

    public String getFrontPhoto() {
        return frontPhoto;
    }

    public String getHourprice() {
        return hourprice;
    }

    /**
     * Returns the stored list object itself, so adding to or removing from it changes this
     * instance.
     */
    public List<Image> getImages() {
        return images;
    }

    /**
     * The name follows the JavaBeans boolean pattern, so bean introspection reports this property
     * as is4s.
     */
    public boolean isIs4s() {
        return is4s;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLegalName() {
        return legalName;
    }

    public String getLegalTel() {
        return legalTel;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public String getLinkZip() {
        return linkZip;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMagorBrands() {
        return magorBrands;
    }

    public String getProfile() {
        return profile;
    }

    public int getScore() {
        return score;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setApart(String apart) {
        this.apart = apart;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBusinessNum(String businessNum) {
        this.businessNum = businessNum;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    public void setCompanybusinessscope(String companybusinessscope) {
        this.companybusinessscope = companybusinessscope;
    }

    public void setCorpAdd(String corpAdd) {
        this.corpAdd = corpAdd;
    }

    public void setCorpArea(String corpArea) {
        this.corpArea = corpArea;
    }

    public void setCorpId(int corpId) {
        this.corpId = corpId;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public void setCorpNum(String corpNum) {
        this.corpNum = corpNum;
    }

    public void setCreditLevel(String creditLevel) {
        this.creditLevel = creditLevel;
    }

    public void setEmails(String emails) {
        this.emails = emails;
    }

    public void setFrontPhoto(String frontPhoto) {
        this.frontPhoto = frontPhoto;
    }

    public void setHourprice(String hourprice) {
        this.hourprice = hourprice;
    }

    /**
     * Keeps the passed reference without copying, so later changes the caller makes to that list
     * show up here.
     */
    public void setImages(List<Image> images) {
        this.images = images;
    }

    public void setIs4s(boolean is4s) {
        this.is4s = is4s;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public void setLegalTel(String legalTel) {
        this.legalTel = legalTel;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }

    public void setLinkZip(String linkZip) {
        this.linkZip = linkZip;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMagorBrands(String magorBrands) {
        this.magorBrands = magorBrands;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }
}
