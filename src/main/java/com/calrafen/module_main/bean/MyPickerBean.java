package com.calrafen.module_main.bean;

import cn.wzbos.android.widget.linked.IPickerData;

/**
 * One city in the home page's area picker: its area code as id, its name, whether it is where the
 * user is, and whether it is the picked one.
 */
public class MyPickerBean implements IPickerData {
    private final String id;
    private final String name;
    private final boolean location;
    private boolean selected;

    public MyPickerBean(long areaCode, String name, boolean location) {
        this.id = String.valueOf(areaCode);
        this.name = name;
        this.location = location;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public boolean isLocation() {
        return location;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
