package com.valtafen.etclibrary;

/**
 * Stand-in for the SDK's second string cipher, which the first commit does not hold. It reveals
 * nothing: it hands each string back as it is given.
 */
public final class StringCipher {
    private StringCipher() {
    }

    public static String decryptstr(String s) {
        return s;
    }

    public static String decrypt(String s) {
        return s;
    }
}
