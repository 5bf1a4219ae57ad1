/*
 * Pairs a suggestion text with a system token; both are set together by the only constructor and
 * printed in quotes by toString in declaration order.
 */
package com.elnorex.SHMechanics.model.beanpo;

/**
 * 添加意见反馈：
 */

public class SuggestionAddRequPO {
    public String suggestion;
    public String systemToken;

    public SuggestionAddRequPO(String suggestion, String systemToken) {
        this.suggestion = suggestion;
        this.systemToken = systemToken;
    }

    @Override
    public String toString() {
        return "SuggestionAddRequPO{" +
                "suggestion='" + suggestion + '\'' +
                ", systemToken='" + systemToken + '\'' +
                '}';
    }
}
