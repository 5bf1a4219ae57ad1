/*
 * Has the same fields as ExpertBean but is a separate type for expert detail data, so changing one
 * class leaves the other unchanged. Gson matches each field by its own name.
 */
package com.elnorex.SHMechanics.model.bean;

import java.util.ArrayList;
import java.util.List;

public class ExpertDetailBean {

    public String empUnit;
    public int expertId;
    public String goodAt;
    public String honor;
    /**
     * A missing level key leaves 0, the same as an explicit 0.
     */
    public int level;
    public String levelImage;
    public String name;
    public String photo;
    public String status;
    /**
     * Begins empty, so a response without the "professor" key still gives a non-null list.
     */
    public List<String> professor = new ArrayList<>();

    @Override
    public String toString() {
        return "ExpertDetailBean{" +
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
