/*
 * Pairs a label with a chosen flag that starts false; setChoose only stores the value and updates
 * nothing else.
 */
package com.seldenia.base.bean;

import java.io.Serializable;

/** One choice of a grid of labels. */
public class ChooseInfo implements Serializable {
    public String name;
    public boolean choose;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isChoose() { return choose; }
    public void setChoose(boolean choose) { this.choose = choose; }
}
