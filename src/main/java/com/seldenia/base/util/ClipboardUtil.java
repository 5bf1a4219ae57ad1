/*
 * Reads the text of the clipboard's first item, and empties the clipboard by replacing its clip
 * with an empty plain-text one. A missing clipboard service gives null or no change.
 */
package com.seldenia.base.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** The text on the system clipboard. */
public class ClipboardUtil {

    /** The first item's text, or null when the clipboard is empty. */
    public static String getClipboardContent(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm == null ? null : cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return null;
        // coerceToText also turns a uri or intent item into text, not only a plain-text one.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }

    public static void clearClipboard(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("", ""));
    }
}
