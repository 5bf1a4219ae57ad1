/*
 * Holds one location entry, made of lat, lng and other string fields plus several lists, and
 * passes it between components as a Parcelable. The parcel carries the twelve strings from addr to
 * type, then hutongka and photo as string lists. The four List<?> fields and the trailing
 * typeName, name, address and distance fields are outside the parcel format. The Parcel
 * constructor and writeToParcel must keep the same order for the fields they share.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppSdkDotDetailEntity implements Parcelable {

    private String addr;
    private String buss;
    private String code;
    private String juli;
    /**
     * lat and lng are held as text, not numbers, and the parcel moves that text unchanged.
     */
    private String lat;
    private String lng;
    private String quyu;
    private String score;
    private String site;
    private String stype;
    private String teln;
    private String type;
    private List<String> hutongka;
    /**
     * Declared as List<?>. The four such lists have setters and getters but are left out of the
     * parcel, so a copy rebuilt through CREATOR holds null for each.
     */
    private List<?> jiaotongka;
    private List<?> lvyouka;
    private List<String> photo;
    private List<?> shanghu1;
    private List<?> shanghu2;

    protected AppSdkDotDetailEntity(Parcel in) {
        addr = in.readString();
        buss = in.readString();
        code = in.readString();
        juli = in.readString();
        lat = in.readString();
        lng = in.readString();
        quyu = in.readString();
        score = in.readString();
        site = in.readString();
        stype = in.readString();
        teln = in.readString();
        type = in.readString();
        // createStringArrayList returns null when a null list was written, and a new list
        // otherwise. hutongka and then photo must follow the twelve strings exactly as
        // writeStringList placed them.
        hutongka = in.createStringArrayList();
        photo = in.createStringArrayList();
    }

    public static final Creator<AppSdkDotDetailEntity> CREATOR = new Creator<AppSdkDotDetailEntity>() {
        @Override
        public AppSdkDotDetailEntity createFromParcel(Parcel in) {
            return new AppSdkDotDetailEntity(in);
        }

        @Override
        public AppSdkDotDetailEntity[] newArray(int size) {
            return new AppSdkDotDetailEntity[size];
        }
    };

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    /**
     * Stores the caller's list itself, not a copy. Later changes to that list show through
     * getHutongka and are what writeToParcel sends.
     */
    public void setHutongka(List<String> hutongka) {
        this.hutongka = hutongka;
    }

    public String getBuss() {
        return buss;
    }

    public void setBuss(String buss) {
        this.buss = buss;
    }

    public void setJiaotongka(List<?> jiaotongka) {
        this.jiaotongka = jiaotongka;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLvyouka(List<?> lvyouka) {
        this.lvyouka = lvyouka;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public void setPhoto(List<String> photo) {
        this.photo = photo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setShanghu1(List<?> shanghu1) {
        this.shanghu1 = shanghu1;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setShanghu2(List<?> shanghu2) {
        this.shanghu2 = shanghu2;
    }

    public String getQuyu() {
        return quyu;
    }

    public void setQuyu(String quyu) {
        this.quyu = quyu;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public String getTeln() {
        return teln;
    }

    public void setTeln(String teln) {
        this.teln = teln;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getHutongka() {
        return hutongka;
    }

    public List<?> getJiaotongka() {
        return jiaotongka;
    }

    public List<?> getLvyouka() {
        return lvyouka;
    }

    public List<String> getPhoto() {
        return photo;
    }

    public List<?> getShanghu1() {
        return shanghu1;
    }

    public List<?> getShanghu2() {
        return shanghu2;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addr);
        dest.writeString(buss);
        dest.writeString(code);
        dest.writeString(juli);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeString(quyu);
        dest.writeString(score);
        dest.writeString(site);
        dest.writeString(stype);
        dest.writeString(teln);
        dest.writeString(type);
        // The lists go after the strings and in this order, matching the two createStringArrayList
        // calls in the constructor.
        dest.writeStringList(hutongka);
        dest.writeStringList(photo);
    }

    /**
     * These four are separate from addr and type. No setter here assigns them and the parcel
     * carries none of them, so getAddress does not return addr.
     */
    private String typeName;
    private String name;
    private String address;
    private String distance;

    public String getTypeName() {
        return typeName;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }
}
