package com.valtafen.etclibrary.constant;

import com.valtafen.etclibrary.StringCrypt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EtcConstants {

    // Values are decoded once when the class is loaded.
    public static final String constAlpha = StringCrypt.decrypt("");
    public static final String constBravo = StringCrypt.decrypt("");
    public static final String constCharlie = StringCrypt.decrypt("");
    public static final String constDelta = StringCrypt.decrypt("");
    public static final String constEcho = StringCrypt.decrypt("");
    public static final String constFoxtrot = StringCrypt.decrypt("");
    public static final String constGolf = StringCrypt.decrypt("");
    public static final String constHotel = StringCrypt.decrypt("");
    public static final String constIndia = StringCrypt.decrypt("");
    public static final String constJuliett = StringCrypt.decrypt("");
    public static final String constKilo = StringCrypt.decrypt("");
    public static final String constLima = StringCrypt.decrypt("");
    public static final String constMike = StringCrypt.decrypt("");
    public static final String constNovember = StringCrypt.decrypt("");
    public static final String constOscar = StringCrypt.decrypt("");
    public static final String constPapa = StringCrypt.decrypt("");
    public static final String constQuebec = StringCrypt.decrypt("");
    public static final String constRomeo = StringCrypt.decrypt("");
    public static final String constSierra = StringCrypt.decrypt("");
    public static final String constTango = StringCrypt.decrypt("");
    public static final String constUniform = StringCrypt.decrypt("");
    public static final String constVictor = StringCrypt.decrypt("");
    public static final String constWhiskey = StringCrypt.decrypt("");
    public static final String constXray = StringCrypt.decrypt("");
    public static final String constYankee = StringCrypt.decrypt("");
    public static final String constZulu = StringCrypt.decrypt("");




    // Removes every match of the pattern and trims the rest.
    public static String stripNoise(String invalidChar) {
        Matcher matcher = Pattern.compile(StringCrypt.decrypt(""))
                .matcher(invalidChar);
        if (matcher.replaceAll("").trim().equals("")) {
            return "";
        }
        return matcher.replaceAll("").trim();
    }

    // Same as stripNoise with a different pattern.
    public static String stripNoiseAlt(String invalidChar) {
        Matcher matcher = Pattern.compile(StringCrypt.decrypt("")).matcher(invalidChar);
        if (matcher.replaceAll("").trim().equals("")) {
            return "";
        }
        return matcher.replaceAll("").trim();
    }
}
