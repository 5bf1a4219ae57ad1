/*
 * Wraps a single Bitmap in an immutable holder built only through the static getInstance factory.
 */
package com.calrafen.module_main.bean;

import android.graphics.Bitmap;

public class MessageWrap {
    public final Bitmap bit;

    public static MessageWrap getInstance(Bitmap bit) {
        return new MessageWrap(bit);
    }

    private MessageWrap(Bitmap arc) {
        bit = arc;
    }
}
