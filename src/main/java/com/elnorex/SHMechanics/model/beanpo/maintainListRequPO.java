/*
 * Bundles the company search into one object whose public fields become its keys when Gson
 * serializes it. The constructor copies all fourteen values as given and checks none of them, so
 * nulls, zeroes and out-of-range coordinates go through unchanged.
 */
package com.elnorex.SHMechanics.model.beanpo;

/**
 * Searches companies of a category and type around a point, filtered by area, name, brand and
 * star level, one page at a time.
 */
public class maintainListRequPO {
    public int companycategory;
    public String corpAreaEq;
    public String corpName;
    public String magorBrandsLk;
    public String starLevel;
    public int type;
    public String systemToken;
    public int limit;
    public int page;
    public double distance;
    public double lat;
    public double lng;
    public int searchOption;
    public int sortField;

    /**
     * The parameters are positional and several neighbours share a type, such as lat and lng or
     * searchOption and sortField. Swapping those still compiles, so callers must keep this order.
     */
    public maintainListRequPO(int companycategory, String corpAreaEq, String corpName, String magorBrandsLk,
                              String starLevel, int type, String systemToken, int limit, int page,
                              double distance, double lat, double lng, int searchOption, int sortField) {
        this.companycategory = companycategory;
        this.corpAreaEq = corpAreaEq;
        this.corpName = corpName;
        this.magorBrandsLk = magorBrandsLk;
        this.starLevel = starLevel;
        this.type = type;
        this.systemToken = systemToken;
        this.limit = limit;
        this.page = page;
        this.distance = distance;
        this.lat = lat;
        this.lng = lng;
        this.searchOption = searchOption;
        this.sortField = sortField;
    }
}
