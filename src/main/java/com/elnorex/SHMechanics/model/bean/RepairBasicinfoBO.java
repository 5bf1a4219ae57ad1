/*
 * Wraps a list of RepairContent records under the field content. It starts as an empty list, but
 * the setter can replace it with any list, including null.
 */
package com.elnorex.SHMechanics.model.bean;

import java.util.ArrayList;
import java.util.List;

public class RepairBasicinfoBO {
    //内容数据
    public List<RepairContent> content = new ArrayList<>();

    public List<RepairContent> getContent() {
        return content;
    }

    public void setContent(List<RepairContent> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "RepairBasicinfoBO{" +
                "content=" + content +
                '}';
    }
}
