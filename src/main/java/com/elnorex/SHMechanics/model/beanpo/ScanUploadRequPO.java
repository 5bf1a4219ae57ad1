/*
 * Carries seven values for one scan upload, a token, an image string and several options, all set
 * at once by the only constructor and kept in public, mutable fields. toString lists every field
 * in declaration order, with Strings in single quotes and the boolean and int bare, so a null
 * String prints as 'null'.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class ScanUploadRequPO {
    @Override
    public String toString() {
        return "ScanUploadRequPO{" +
                "accessToken='" + accessToken + '\'' +
                ", accuracy='" + accuracy + '\'' +
                ", detect_direction=" + detect_direction +
                ", detect_risk='" + detect_risk + '\'' +
                ", id_card_side='" + id_card_side + '\'' +
                ", image='" + image + '\'' +
                ", property=" + property +
                '}';
    }

    public String accessToken;
    public String accuracy;
    /**
     * detect_direction is a primitive boolean, so unlike the String options it always holds true
     * or false and can never be null.
     */
    public boolean detect_direction;
    public String detect_risk;
    public String id_card_side;
    public String image;
    public int property;

    /**
     * The only constructor takes all seven values, so detect_direction and property are always
     * supplied by the caller, while any of the five Strings may still arrive as null.
     */
    public ScanUploadRequPO(String accessToken, String accuracy, boolean detect_direction, String detect_risk, String id_card_side, String image, int property) {
        this.accessToken = accessToken;
        this.accuracy = accuracy;
        this.detect_direction = detect_direction;
        this.detect_risk = detect_risk;
        this.id_card_side = id_card_side;
        this.image = image;
        this.property = property;
    }
}
