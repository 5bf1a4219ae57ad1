/*
 * Asks for one expert's detail by expert id and authenticates with a system token rather than the
 * access token that most other requests here carry. toString prints both values.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class GetExpertDetailRequPO {
    public int expertId;
    public String systemToken;

    public GetExpertDetailRequPO(int expertId, String systemToken) {
        this.expertId = expertId;
        this.systemToken = systemToken;
    }

    @Override
    public String toString() {
        return "GetExpertDetailRequPO{" +
                "expertId=" + expertId +
                ", systemToken='" + systemToken + '\'' +
                '}';
    }
}
