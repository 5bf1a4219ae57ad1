/*
 * Carries an image string with an access token, an accuracy setting, direction and risk detection
 * flags, a card side string and an integer property. It implements Serializable so Java
 * serialization can write it.
 */
package com.elnorex.SHMechanics.model.beanpo;

import java.io.Serializable;

public class PersonOrCompanySacnRequPO  implements Serializable {

    public String  accessToken;
    public String accuracy;
    public boolean detect_direction;
    public boolean detect_risk;
    public String id_card_side;
    public String image;
    public int property;

    public PersonOrCompanySacnRequPO(String accessToken, String accuracy, boolean detect_direction, boolean detect_risk, String id_card_side, String image, int property) {
        this.accessToken = accessToken;
        this.accuracy = accuracy;
        this.detect_direction = detect_direction;
        this.detect_risk = detect_risk;
        this.id_card_side = id_card_side;
        this.image = image;
        this.property = property;
    }
}
