/*
 * Gson envelope for one page of a paged result. Paging flags and counts sit beside the payload,
 * which Gson reads from the JSON content field into data.
 */
package com.elnorex.SHMechanics.model.http.api;

import com.google.gson.annotations.SerializedName;

public class ApiListModel<T> {

    /**
     * size : 1
     * firstPage : true
     * lastPage : true
     * content : []
     * totalPages : 1
     * totalElements : 1
     */

    public int size;
    public boolean firstPage;
    public boolean lastPage;
    public int totalPages;
    public int totalElements;
    public int number;
    public int numberOfElements;//当前页的加载条数
    @SerializedName("content")
    public T data;
}
