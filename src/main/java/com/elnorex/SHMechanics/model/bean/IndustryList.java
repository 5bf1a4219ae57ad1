package com.elnorex.SHMechanics.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The news items behind the home banner.
 */
public class IndustryList {
    public List<Industry> industries = new ArrayList<>();

    public IndustryList(List<Industry> industries) {
        this.industries = industries;
    }
}
