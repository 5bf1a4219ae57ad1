package com.elnorex.SHMechanics.app;

import java.io.File;

public class Constants {

    /**
     * The portal backend's base URL, ending in "/". The Java system property server.portal points
     * it elsewhere, such as at a server on this machine.
     */
    public static final String HOST = System.getProperty("server.portal", "https://www.portal.example/");

    /**
     * The terminal account this app signs in with to get the portal's system token.
     */
    public static final String TERMINAL_USERNAME = "YOUR_TERMINAL_USERNAME";
    public static final String TERMINAL_PASSWORD = "YOUR_TERMINAL_PASSWORD";

    /**
     * OkHttp's disk cache for the portal's responses.
     */
    public static final String PATH_CACHE = App.getInstance().getCacheDir().getAbsolutePath()
            + File.separator + "NetCache";
}
