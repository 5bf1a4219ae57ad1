/*
 * Pairs an access token with an integer id as one value. Both public fields are set only by the
 * constructor.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class QxwCdfCnAnswerPO {
    public String accessToken;
    public int id;

    public QxwCdfCnAnswerPO(String accessToken, int id) {
        this.accessToken = accessToken;
        this.id = id;
    }

    @Override
    public String toString() {
        return "QxwCdfCnAnswerPO{" +
                "accessToken='" + accessToken + '\'' +
                ", id=" + id +
                '}';
    }
}
