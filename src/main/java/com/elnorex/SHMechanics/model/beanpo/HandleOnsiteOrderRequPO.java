/*
 * Carries a decision on one on-site order: the accept flag, the access token, the order id and a
 * reason text, all set by the constructor.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class HandleOnsiteOrderRequPO {
    public boolean accept;
    public String accessToken;
    public int onSiteOrderId;
    /**
     * reason is stored as given for both values of accept, and this class does not require it when
     * accept is false.
     */
    public String reason;

    public HandleOnsiteOrderRequPO(boolean accept, String accessToken, int onSiteOrderId, String reason) {
        this.accept = accept;
        this.accessToken = accessToken;
        this.onSiteOrderId = onSiteOrderId;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "HandleOnsiteOrderRequPO{" +
                "accept=" + accept +
                ", accessToken='" + accessToken + '\'' +
                ", onSiteOrderId=" + onSiteOrderId +
                ", reason='" + reason + '\'' +
                '}';
    }
}
