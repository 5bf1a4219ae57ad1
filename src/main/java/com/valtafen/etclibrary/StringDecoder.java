package com.valtafen.etclibrary;

/**
 * Stand-in for the SDK's string decoder, which the first commit does not hold. It reveals
 * nothing: it hands each string back as it is given.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String s) {
        return s;
    }

    public static String decrypt(String s) {
        return s;
    }
}
