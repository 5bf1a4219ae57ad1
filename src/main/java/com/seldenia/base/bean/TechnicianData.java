/*
 * Carries a list of technicians, each with a name, head image link and position text, all
 * Serializable, with accessors that only read and write the public fields.
 */
package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.List;

/** Technicians of a maintenance shop. */
public class TechnicianData implements Serializable {
    /**
     * Null until set; nothing here substitutes an empty list.
     */
    public List<DataDTO> data;

    public List<DataDTO> getData() { return data; }
    public void setData(List<DataDTO> data) { this.data = data; }

    public static class DataDTO implements Serializable {
        public String name;
        public String headImageUrl;
        /**
         * Held as the text given; this class does not derive it.
         */
        public String positionText;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getHeadImageUrl() { return headImageUrl; }
        public void setHeadImageUrl(String headImageUrl) { this.headImageUrl = headImageUrl; }
        public String getPositionText() { return positionText; }
        public void setPositionText(String positionText) { this.positionText = positionText; }
    }
}
