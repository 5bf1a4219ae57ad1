package com.elnorex.SHMechanics.model.bean;

/**
 * One choice of a filter group: its code, its name, whether it is selected, and its side-bar
 * letter in the brand list.
 */
public class Filter {
    public String code;
    public String name;
    public boolean isSelected;
    private String index;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
