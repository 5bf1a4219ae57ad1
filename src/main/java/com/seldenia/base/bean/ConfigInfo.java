/*
 * Stores one configuration entry as plain fields with accessors; the class neither sorts entries
 * nor ensures that at most one entry in a group is selected.
 */
package com.seldenia.base.bean;

import java.io.Serializable;

/** One entry of a server configuration group (labels, reasons, car types ...): text shown, value sent. */
public class ConfigInfo implements Serializable {
    public int groupId;
    public String text;
    public String value;
    public String name;
    public String description;
    /**
     * sortNum is held only as data; ordering a group by it is left to whoever holds the list.
     */
    public int sortNum;
    /**
     * Defaults to false and changes only through setSelected or a direct field write.
     */
    public boolean selected;

    public int getGroupId() { return groupId; }
    public void setGroupId(int groupId) { this.groupId = groupId; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public int getSortNum() { return sortNum; }
    public void setSortNum(int sortNum) { this.sortNum = sortNum; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
