/*
 * Models a three-level place tree: a region holds cities and each city holds districts, and every
 * level carries a code and a name. All three levels implement NameProvider and answer getLabel
 * with their name, so code written against NameProvider can show a region, city or district the
 * same way.
 */
package com.valtafen.etclibrary.entity;

import com.valtafen.etclibrary.listener.NameProvider;

import java.util.ArrayList;

public class RegionInfo implements NameProvider {
    private String code;

    /**
     * Null until setSubRegions is called; the setter keeps the caller's list, not a copy, and
     * CityInfo's list behaves the same way.
     */
    private ArrayList<CityInfo> subRegions;

    private String name;

    public String getCode() {
        return code;
    }

    public void setSubRegions(ArrayList<CityInfo> subRegions) {
        this.subRegions = subRegions;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public ArrayList<CityInfo> getSubRegions() {
        return subRegions;
    }

    /**
     * Returns the same field as getName, so the label is null when no name has been set.
     */
    @Override
    public String getLabel() {
        return name;
    }

    public static class CityInfo implements NameProvider {
        private String code;
        private String name;

        private ArrayList<DistrictInfo> subRegions;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
        public void setSubRegions(ArrayList<DistrictInfo> subRegions) {
            this.subRegions = subRegions;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<DistrictInfo> getSubRegions() {
            return subRegions;
        }

        @Override
        public String getLabel() {
            return name;
        }
    }

    /**
     * The leaf level: it has no subRegions, so the tree ends here.
     */
    public static class DistrictInfo implements NameProvider {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String getLabel() {
            return name;
        }
    }

}
