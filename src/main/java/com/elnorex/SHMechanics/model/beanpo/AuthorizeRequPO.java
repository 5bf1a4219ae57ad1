/*
 * Holds an authorisation request made of a token, captcha, relation code, telephone and vehicle
 * number.
 */
package com.elnorex.SHMechanics.model.beanpo;

import java.io.Serializable;

public class AuthorizeRequPO implements Serializable {

     /**
      * These fields are package-private and have no getters, so only code in this package or
      * reflective tools can read them.
      */
     String accessToken;
     String captcha;
     int relation;
     String telephone;
     String vehicleNumber;

    public AuthorizeRequPO(String accessToken, String captcha, int relation, String telephone, String vehicleNumber) {
        this.accessToken = accessToken;
        this.captcha = captcha;
        this.relation = relation;
        this.telephone = telephone;
        this.vehicleNumber = vehicleNumber;
    }

}
