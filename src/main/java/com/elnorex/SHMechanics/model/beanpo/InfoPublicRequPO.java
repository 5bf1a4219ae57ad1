/*
 * Holds a paged request of a category filter, a page number and a page size, plus a system token.
 * All four values are public fields set once through the constructor.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class InfoPublicRequPO {
    public String category;
    public int page;
    public int size;
    public String systemToken;

    public InfoPublicRequPO(String category, int page, int size, String systemToken) {
        this.category = category;
        this.page = page;
        this.size = size;
        this.systemToken = systemToken;
    }

    @Override
    public String toString() {
        // Lists all four fields in declaration order and quotes only the two strings.
        return "InfoPublicRequPO{" +
                "category='" + category + '\'' +
                ", page=" + page +
                ", size=" + size +
                ", systemToken='" + systemToken + '\'' +
                '}';
    }
}
