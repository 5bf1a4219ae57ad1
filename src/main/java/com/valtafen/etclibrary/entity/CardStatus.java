/*
 * Groups five card and device status flags, each kept as a String rather than a boolean, so the
 * accepted values come from whatever sets them; this class only stores and returns them.
 */
package com.valtafen.etclibrary.entity;

public class CardStatus {
    /**
     * Null when unset; compare these with equals, not ==, since they are String objects.
     */
    private String resetFlag;
    private String resetActiveFlag;
    private String idcardStatus;
    private String obuStatus;
    private String empowerFlag;

    public String getResetFlag() {
        return resetFlag;
    }

    public void setResetFlag(String resetFlag) {
        this.resetFlag = resetFlag;
    }

    public String getResetActiveFlag() {
        return resetActiveFlag;
    }

    public void setResetActiveFlag(String resetActiveFlag) {
        this.resetActiveFlag = resetActiveFlag;
    }

    public String getIdcardStatus() {
        return idcardStatus;
    }

    public void setIdcardStatus(String idcardStatus) {
        this.idcardStatus = idcardStatus;
    }

    public String getObuStatus() {
        return obuStatus;
    }

    public void setObuStatus(String obuStatus) {
        this.obuStatus = obuStatus;
    }

    public String getEmpowerFlag() {
        return empowerFlag;
    }

    public void setEmpowerFlag(String empowerFlag) {
        this.empowerFlag = empowerFlag;
    }
}
