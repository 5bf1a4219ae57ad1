package com.seldenia.base.bean;

import java.io.Serializable;

/** A label of a shop or school: selected labels are filled, normal ones are outlined. */
public class LabelInfo implements Serializable {
    public String name;
    public boolean selected;
    public boolean isnormal;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public boolean isIsnormal() { return isnormal; }
    public void setIsnormal(boolean isnormal) { this.isnormal = isnormal; }
}
