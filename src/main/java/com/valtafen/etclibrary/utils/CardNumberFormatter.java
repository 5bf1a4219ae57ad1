/*
 * Reformats an Editable in place by stripping all spaces and reinserting them at the gap positions
 * of one of three rules, chosen by an integer type, and then places the cursor. getInstance lazily
 * creates one shared instance, which holds no per-field state. formatEditText takes the
 * TextWatcher that calls it and removes that watcher before rewriting the text. It adds the
 * watcher back afterwards, so the rewrite does not trigger the same callback again.
 */
package com.valtafen.etclibrary.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 功 能 描 述：银行卡输入监听类
 */
public class CardNumberFormatter {
    /**
     * Created on first use by getInstance under the class lock, then reused for every field.
     */
    private static CardNumberFormatter textWatcherUtils;

    private CardNumberFormatter() {
    }

    /**
     * 获取单例实例
     *
     * @return 单例实例
     */
    public static synchronized CardNumberFormatter getInstance() {
        if (textWatcherUtils == null) {
            textWatcherUtils = new CardNumberFormatter();
        }
        return textWatcherUtils;
    }

    /**
     * 判断指定位置是否需要插入空格
     *
     * @param position 插入空格的位置
     * @param type     格式类型
     * @return 是否需要插入空格
     */
    private boolean shouldInsertSpace(int position, int type) {
        // Types 0, 1 and 2 pick the rules below. Any other type never inserts a space, so
        // formatting then only strips spaces.
        if (type == 0) {
            return isBankCardGap(position);
        } else if (type == 1) {
            return isEveryFifthGap(position);
        } else if (type == 2) {
            return isIdCardGap(position);
        } else {
            return false;
        }
    }

    /**
     * 判断该位置是否需要加空格（第4位，之后每5位）
     *
     * @param position 插入空格的位置
     * @return 是否需要插入空格
     */
    private boolean isBankCardGap(int position) {
        // Positions are 1-based indexes in the formatted text that hold a space: 4, 9, 14, and so
        // on. Traced through formatEditText, "1234567" becomes "123 4567 ": a group of three, then
        // groups of four, with a trailing space once a gap is reached.
        if ((position == 4 || ((position + 1) % 5 == 0 && position >= 4))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 每5个字符需要加一个空格
     *
     * @param position 插入空格的位置
     * @return 是否需要插入空格
     */
    private boolean isEveryFifthGap(int position) {
        // Spaces sit at positions 5, 10, 15, and so on, which gives groups of four, for example
        // "12345678" becomes "1234 5678 ".
        return position % 5 == 0;
    }

    /**
     * 判断身份证的位置，是否需要加空格
     *
     * @param position 插入空格的位置
     * @return 是否需要插入空格
     */
    private boolean isIdCardGap(int position) {
        // Spaces sit at positions 7, 12, 17, and so on, which gives six characters and then groups
        // of four, for example "1234567890" becomes "123456 7890 ".
        if (position > 6 && (position == 7 || (position - 2) % 5 == 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 格式化EditText的字符串
     *
     * @param edit   输入的Editable
     * @param start  开始位置（输入后）（0 ~ (n-1)）
     * @param before 被替换的长度 （0 或 END(-1)）
     * @param count  被增加的长度 （1 或 (END-1) 或 (END+1)）
     * @param mTextEncryptionMethod 格式类型
     */
    public void formatEditText(Editable edit, int start, int before, int count, int mTextEncryptionMethod, EditText editText, TextWatcher textWatcher) {
        if (edit == null) {
            return;
        }
        try {
            int end = start + count;//当前最后输入位置
            // True when the changed range ends before the text end, that is, an edit in the middle
            // rather than at the end.
            boolean isAppend = end < edit.length();//是否追加在后面(没追加说明end是edit的长度not是长度-1)
            boolean needAddPos = !isAppend && shouldInsertSpace(edit.length(), mTextEncryptionMethod);//新增的字符是否需要直空格

            // The text is rewritten only for middle edits, pastes of more than one character, or
            // typing at the end that reaches a gap position. Otherwise the text is left untouched.
            if (isAppend || needAddPos || count > 1) { //需要格式化
                String inputString = edit.toString().replace(" ", "");
                StringBuilder sb = new StringBuilder();
                int equalCount = 0;//已插入的空格数
                for (int i = 0; i < inputString.length(); i++) {
                    char ch = inputString.charAt(i);
                    sb.append(ch);
                    // i + 2 + equalCount is the 1-based position the next character would take in
                    // sb, so a space is appended whenever that slot is a gap.
                    if (shouldInsertSpace(i + 2 + equalCount, mTextEncryptionMethod)) {
                        sb.append(" ");
                        equalCount++;
                    }
                }

                //去除监听->替换内容->设置光标->重新添加监听
                editText.removeTextChangedListener(textWatcher);
                edit.replace(0, edit.length(), sb);//清空并添加

                int selectPos = 0;
                if (isAppend && count <= 1) {//手动输入(在中间nsert或在后面but不止输入一个)
                    if (count == 0) { // 删除
                        // If the slot after the deletion point is a gap, the cursor stays at pos,
                        // clamped at 0. Otherwise it moves one past, clamped to the new length.
                        int pos = start - before;//删除的位置
                        if (shouldInsertSpace(pos + 1, mTextEncryptionMethod)) {
                            editText.setSelection(Math.max(pos, 0));//将光标移动到删除位置
                        } else {
                            editText.setSelection(Math.min(pos + 1, edit.length()));//将光标向后移动一位
                        }
                    } else { // 输入
                        // When the typed character lands just before a gap, the cursor skips one
                        // extra place so it sits after the inserted space.
                        if (shouldInsertSpace(start - before + count, mTextEncryptionMethod)) {
                            selectPos = Math.min(end - before + 1, edit.length());//将光标移动到下一个
                            editText.setSelection(selectPos);
                        } else {
                            selectPos = end - before;
                            editText.setSelection(selectPos);
                        }
                    }
                } else {//因为sb必定是比edit长的或一样长，直接末尾填充即可
                    if (edit.length() > 0 && count == 0) { // 在最后一定要删除，处理被删除字符是个空格的情况
                        // edit already holds the reformatted text here. If the selection end is 0,
                        // the index is -1 and charAt throws, and the catch below re-adds the
                        // watcher.
                        int selectionEnd = editText.getSelectionEnd() - 1;
                        String index = String.valueOf(edit.charAt(selectionEnd));

                        if (index.equals(" ")) {
                            // Cutting sb at the selection end drops the trailing space left after
                            // deleting the last character.
                            String editStr = sb.substring(0, selectionEnd);//sb多了一个无用的空char
                            edit.replace(0, edit.length(), editStr);
                        }
                    }
                    editText.setSelection(edit.length());
                }
                //重新添加监听
                editText.addTextChangedListener(textWatcher);
            }
        } catch (Exception e) {
            // Adds back the watcher removed above, so later edits are still formatted after a
            // failure.
            e.printStackTrace();
            editText.addTextChangedListener(textWatcher);
        }
    }
}
