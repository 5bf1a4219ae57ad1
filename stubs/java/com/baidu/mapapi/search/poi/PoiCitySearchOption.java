// Stand-in for the Baidu map SDK's PoiCitySearchOption (not served by the registry): the
// parameters of a search by keyword in a city.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    public String city;
    public String keyword;
    public int pageNum;
    public int pageCapacity = 10;

    public PoiCitySearchOption city(String city) { this.city = city; return this; }
    public PoiCitySearchOption keyword(String keyword) { this.keyword = keyword; return this; }
    public PoiCitySearchOption pageNum(int pageNum) { this.pageNum = pageNum; return this; }
    public PoiCitySearchOption pageCapacity(int pageCapacity) { this.pageCapacity = pageCapacity; return this; }
}
