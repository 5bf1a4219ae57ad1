/*
 * Holds the same text-and-value pair as Reason, as a separate type: the empty constructor leaves
 * both fields null and the other fills both at once.
 */
package com.seldenia.base.bean;

import java.io.Serializable;

/** A chosen complaint reason: its text and configuration value. */
public class ReasonParam implements Serializable {
    public String text;
    public String value;

    public ReasonParam() {
    }

    public ReasonParam(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
