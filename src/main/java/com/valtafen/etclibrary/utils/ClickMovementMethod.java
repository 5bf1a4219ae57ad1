package com.valtafen.etclibrary.utils;

import android.text.method.LinkMovementMethod;

/** Makes the clickable spans of a text (agreement links) answer taps. */
public final class ClickMovementMethod extends LinkMovementMethod {
    private static ClickMovementMethod instance;

    public static ClickMovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickMovementMethod();
        }
        return instance;
    }
}
