/*
 * Plain holder for one rescue company's display values, all kept as strings: name, state, star
 * rating, contact number and four service fields. Fields are public as well as exposed through
 * getters and setters, so callers can change them either way with the same effect.
 */
package com.calrafen.module_help.bean;

public class RescueCompanyData {

    public String name;
    public String state;
    public String star;
    public String number;
    public String change_standard;
    public String change_electricity;
    public String change_tire;
    public String trailer;

    /**
     * Arguments are positional and all String, so passing two of them in the wrong order still
     * compiles; they must follow the field order declared above.
     */
    public RescueCompanyData(String name, String state, String star, String number, String change_standard, String change_electricity, String change_tire, String trailer) {
        this.name = name;
        this.state = state;
        this.star = star;
        this.number = number;
        this.change_standard = change_standard;
        this.change_electricity = change_electricity;
        this.change_tire = change_tire;
        this.trailer = trailer;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public String getStar() {
        return star;
    }

    public String getNumber() {
        return number;
    }

    public String getChange_standard() {
        return change_standard;
    }

    public String getChange_electricity() {
        return change_electricity;
    }
    public String getChange_tire() {
        return change_tire;
    }
    public String getTrailer() {
        return trailer;
    }



    public void setName(String name) {
        this.name = name;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setChange_standard(String change_standard) {
        this.change_standard = change_standard;
    }

    public void setChange_electricity(String change_electricity) {
        this.change_electricity = change_electricity;
    }

    public void setChange_tire(String change_tire) {
        this.change_tire = change_tire;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }
}
