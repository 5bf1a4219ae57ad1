package com.elnorex.SHMechanics.util;

import android.net.Uri;

public class StringUtil {

    /**
     * The scheme and host (with port) of url, ending in "/", e.g. "https://a.example:8080/".
     */
    public static String getHostName(String url) {
        Uri uri = Uri.parse(url);
        String port = uri.getPort() > 0 ? ":" + uri.getPort() : "";
        return uri.getScheme() + "://" + uri.getHost() + port + "/";
    }
}
