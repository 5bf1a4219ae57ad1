/*
 * Describes one filter group: its key name, display title, whether several options can be chosen,
 * and its list of Filter options, all set once through the constructor.
 */
package com.elnorex.SHMechanics.model.bean;

import java.util.ArrayList;
import java.util.List;

public class FilterType {

    public String name;
    public String title;
    public boolean multiSelectEnabled;
    /**
     * The constructor replaces this initial empty list with its argument, so passing null leaves
     * codeNames null.
     */
    public List<Filter> codeNames = new ArrayList<>();

    public FilterType(boolean multiSelectEnabled,String filter_name, String title, List<Filter> data) {
        this.multiSelectEnabled = multiSelectEnabled;
        this.name = filter_name;
        this.title = title;
        this.codeNames = data;
    }

    @Override
    public String toString() {
        return "FilterType{" +
                "name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", multiSelectEnabled=" + multiSelectEnabled +
                ", codeNames=" + codeNames +
                '}';
    }
}
