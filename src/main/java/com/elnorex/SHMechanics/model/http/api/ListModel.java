/*
 * Gson maps one page of list results into this class: the items plus total, limit, page and a
 * finish flag.
 */
package com.elnorex.SHMechanics.model.http.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * List model.
 */

public class ListModel<T> {
    /**
     * Also read from the key "finish".
     */
    @SerializedName(value = "is_finish", alternate = {"finish"})
    public boolean is_finish;

    /**
     * Starts as an empty list, so a response without "dataList" still gives an empty list.
     */
    @SerializedName("dataList")
    public List<T> data_list = new ArrayList<>();

    @SerializedName("total")
    public int total;

    @SerializedName("limit")
    public int limit;

    @SerializedName("page")
    public int page;

    @Override
    public String toString() {
        return "ListModel{" +
                "data_list=" + data_list +
                ", total=" + total +
                ", limit=" + limit +
                ", is_finish=" + is_finish +
                ", page=" + page +
                '}';
    }
}
