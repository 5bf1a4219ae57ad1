package com.elnorex.SHMechanics.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The news items shown as a list on the home page.
 */
public class IndustryHomeList {
    public List<Industry> industries = new ArrayList<>();

    public IndustryHomeList(List<Industry> industries) {
        this.industries = industries;
    }
}
