/*
 * One question-type dictionary entry: a key and value pair plus dictId and typeid. The entry can
 * be read through public fields or through matching getters and setters, which act on the same
 * state.
 */
package com.elnorex.SHMechanics.model.bean;

/**
 * <p>类的说明: 问题类型</p>
 */

public class QuestTypeBean {

    /**
     * dictId and typeid are primitive ints, so a missing JSON key leaves 0, which cannot be told
     * apart from a real id of 0.
     */
    public int dictId;
    public String key;
    public int typeid;
    public String value;

    public int getDictId() {
        return dictId;
    }

    public String getKey() {
        return key;
    }

    public int getTypeid() {
        return typeid;
    }

    public String getValue() {
        return value;
    }

    public void setDictId(int dictId) {
        this.dictId = dictId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order; null key or value prints as the text null.
        return "QuestTypeBean{" +
                "dictId=" + dictId +
                ", key='" + key + '\'' +
                ", typeid=" + typeid +
                ", value='" + value + '\'' +
                '}';
    }
}
