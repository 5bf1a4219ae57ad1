/*
 * Singleton that hands out typefaces for four text styles; each getter returns Typeface.DEFAULT,
 * so all four render in the platform's default font.
 */
package com.valtafen.etclibrary.utils;

import android.graphics.Typeface;

import com.valtafen.etclibrary.StringCrypt;

public class AppSdkEtcFontsUtils {

    private AppSdkEtcFontsUtils() {

    }

    private static AppSdkEtcFontsUtils appSdkEtcFontsUtils;

    /**
     * Lazily creates the one instance under the class lock.
     */
    public static synchronized AppSdkEtcFontsUtils getInstance() {
        if (appSdkEtcFontsUtils == null) {
            appSdkEtcFontsUtils = new AppSdkEtcFontsUtils();
        }
        return appSdkEtcFontsUtils;
    }

    private static final String qihei80s = StringCrypt.decrypt("");
    private static final String qihei60s = StringCrypt.decrypt("");
    private static final String vw_bold = StringCrypt.decrypt("");
    private static final String vw_regular = StringCrypt.decrypt("");

    /**
     * Returns the same shared default object as the other three getters.
     */
    public Typeface getQihei80sTypeface() {
        return Typeface.DEFAULT;
    }

    public Typeface getQihei60sTypeface() {
        return Typeface.DEFAULT;
    }

    public Typeface getVwBoldTypeface() {
        return Typeface.DEFAULT;
    }

    public Typeface getVwRegularTypeface() {
        return Typeface.DEFAULT;
    }

}
