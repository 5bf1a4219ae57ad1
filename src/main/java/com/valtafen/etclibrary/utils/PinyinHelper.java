/*
 * Spells a string one char at a time as lowercase, toneless pinyin and joins the pieces with no
 * separator, so a two-character name gives two syllables run together; digits, Latin letters and
 * any char pinyin4j cannot spell are copied as they are.
 */
package com.valtafen.etclibrary.utils;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/** Spells a name in pinyin (for sorting lists by initial), on pinyin4j. */
public final class PinyinHelper {
    private PinyinHelper() {
    }

    public static String toPinyin(String text) {
        // Null gives an empty string, not an exception.
        if (text == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] spelled = null;
            try {
                // If the format is rejected, the exception is swallowed and spelled stays null, so
                // the char itself is appended.
                spelled = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
            }
            // A char with several readings keeps only the first one; a null or empty result falls
            // back to the char.
            out.append(spelled != null && spelled.length > 0 ? spelled[0] : String.valueOf(c));
        }
        return out.toString();
    }
}
