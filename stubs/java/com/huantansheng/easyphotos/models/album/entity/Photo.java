// Stand-in for EasyPhotos (com.huantansheng:easyphotos, not served): one picked picture or video.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {
    public String name;
    public Uri uri;
    public String path;
    public String type;
    public long size;
    public long duration;

    public Photo(String name, Uri uri, String path, String type, long size, long duration) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.type = type;
        this.size = size;
        this.duration = duration;
    }
}
