/*
 * Gson response envelope: JSON status fills errorMessage, code fills errorCode, and data holds the
 * payload.
 */
package com.elnorex.SHMechanics.model.http.api;

import com.google.gson.annotations.SerializedName;

public class ApiModel<T> {
    @SerializedName("status")
    public String errorMessage;
    @SerializedName("code")
    public int errorCode;
    public T data;
}
