/*
 * Pairs an int image id with a title; an unset id reads as 0 and an unset title reads as null.
 */
package com.valtafen.etclibrary.entity;

public class TitledImage {
    private int imageId;
    private String title;
    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
