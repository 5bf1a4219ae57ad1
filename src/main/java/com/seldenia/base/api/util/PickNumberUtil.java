package com.seldenia.base.api.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Numbers in a text: picking them out, or colouring what a pattern matches. */
public class PickNumberUtil {

    /** The digits and decimal points of text, in order ("5元/小时" gives "5"). */
    public String getNumber(String text) {
        if (text == null) return "";
        Matcher m = Pattern.compile("[0-9.]+").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) sb.append(m.group());
        return sb.toString();
    }

    /** text with every match of keyword (a regular expression, or plain text that is none) in color. */
    public static SpannableString matcherSearchText(int color, String text, String keyword) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (text == null || keyword == null || keyword.isEmpty()) return span;
        Pattern pattern;
        try {
            pattern = Pattern.compile(keyword);
        } catch (RuntimeException e) {
            pattern = Pattern.compile(Pattern.quote(keyword));
        }
        Matcher m = pattern.matcher(text);
        while (m.find()) {
            if (m.end() > m.start()) {
                span.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
