package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.List;

/** The business areas (cities) the app serves. */
public class GetAreaResult {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean implements Serializable {
        private int id;
        private String areaName;
        private int areaCode;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getAreaName() { return areaName; }
        public void setAreaName(String areaName) { this.areaName = areaName; }
        public int getAreaCode() { return areaCode; }
        public void setAreaCode(int areaCode) { this.areaCode = areaCode; }
    }
}
