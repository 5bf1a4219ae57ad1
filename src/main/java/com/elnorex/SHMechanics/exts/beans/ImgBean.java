package com.elnorex.SHMechanics.exts.beans;

/**
 * A picture picked from the album or taken with the camera: its local path.
 */
public class ImgBean {
    private final String path;

    public ImgBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
