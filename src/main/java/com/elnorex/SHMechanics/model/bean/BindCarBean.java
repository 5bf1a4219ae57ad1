package com.elnorex.SHMechanics.model.bean;

/**
 * One kind of document for binding a car: its icon, name, hint and whether it is added yet.
 */
public class BindCarBean {
    private int icon;
    private String type;
    private String desc;
    private boolean add;

    public int getIcon() { return icon; }
    public void setIcon(int icon) { this.icon = icon; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public boolean isAdd() { return add; }
    public void setAdd(boolean add) { this.add = add; }
}
