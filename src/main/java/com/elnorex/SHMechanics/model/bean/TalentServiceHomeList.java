/*
 * Wraps a list of TalentServiceHomeRespPO rows in one object, with a constructor, a getter, a
 * setter and a toString that prints the whole list.
 */
package com.elnorex.SHMechanics.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 首页
 */
public class TalentServiceHomeList {

    /**
     * The field starts as an empty ArrayList, but the constructor and the setter store whatever
     * list they are given, null included, by reference and without copying it.
     */
    public List<TalentServiceHomeRespPO> talentServiceHomeRespPOList = new ArrayList<>();


    public TalentServiceHomeList(List<TalentServiceHomeRespPO> talentServiceHomeRespPOList) {
        this.talentServiceHomeRespPOList = talentServiceHomeRespPOList;
    }

    public List<TalentServiceHomeRespPO> getTalentServiceHomeRespPOList() {
        return talentServiceHomeRespPOList;
    }

    public void setTalentServiceHomeRespPOList(List<TalentServiceHomeRespPO> talentServiceHomeRespPOList) {
        this.talentServiceHomeRespPOList = talentServiceHomeRespPOList;
    }

    @Override
    public String toString() {
        return "TalentServiceHomeList{" +
                "talentServiceHomeRespPOList=" + talentServiceHomeRespPOList +
                '}';
    }
}
