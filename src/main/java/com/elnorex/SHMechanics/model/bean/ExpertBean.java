/*
 * Plain Gson data holder for one expert in a list. Every field is matched by its own name because
 * there are no @SerializedName annotations.
 */
package com.elnorex.SHMechanics.model.bean;

import java.util.ArrayList;
import java.util.List;

public class ExpertBean {

    public String empUnit;
    public int expertId;
    public String goodAt;
    public String honor;
    /**
     * level is an int, so a missing key reads as 0, which cannot be told apart from a real level
     * 0.
     */
    public int level;
    public String levelImage;
    public String name;
    public String photo;
    public String status;
    /**
     * Begins empty, so a response with no "professor" key gives an empty list rather than null.
     */
    public List<String> professor = new ArrayList<>();

    @Override
    public String toString() {
        return "ExpertBean{" +
                "empUnit='" + empUnit + '\'' +
                ", expertId=" + expertId +
                ", goodAt='" + goodAt + '\'' +
                ", honor='" + honor + '\'' +
                ", level=" + level +
                ", levelImage='" + levelImage + '\'' +
                ", name='" + name + '\'' +
                ", photo='" + photo + '\'' +
                ", professor=" + professor +
                ", status='" + status + '\'' +
                '}';
    }
}
