/*
 * Pairs a display text with a value; the no-argument constructor leaves both null, while the
 * two-argument one sets both in one step.
 */
package com.seldenia.base.bean;

import java.io.Serializable;

/** A chosen rating reason: its text and configuration value. */
public class Reason implements Serializable {
    public String text;
    public String value;

    public Reason() {
    }

    public Reason(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
