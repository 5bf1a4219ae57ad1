// Stand-in for the LicensePlateView library (com.winterpei, not served): a row of plate character
// boxes and the on-screen keyboard that fills them, the province first, then letters and digits.
package com.winterpei;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LicensePlateView extends LinearLayout {
    public interface InputListener {
        void inputComplete(String content);

        void deleteContent();
    }

    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private static final String LETTERS = "1234567890QWERTYUPASDFGHJKLZXCVBNM";
    private static final int MAX = 8;

    private final TextView[] boxes = new TextView[MAX];
    private final StringBuilder content = new StringBuilder();
    private final GridLayout keyboard;
    private InputListener listener;
    private int textColor = Color.BLACK;
    private int shownBoxes = MAX - 1;

    public LicensePlateView(Context context) {
        this(context, null);
    }

    public LicensePlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < MAX; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setBackgroundColor(Color.WHITE);
            LayoutParams lp = new LayoutParams(0, (int) (40 * getResources().getDisplayMetrics().density), 1);
            lp.setMargins(4, 4, 4, 4);
            addView(boxes[i], lp);
        }
        boxes[MAX - 1].setVisibility(GONE);
        keyboard = new GridLayout(context);
        keyboard.setColumnCount(10);
        buildKeys();
    }

    public void setInputListener(InputListener listener) {
        this.listener = listener;
    }

    /** Places the keyboard inside the given container. */
    public void setKeyboardContainerLayout(ViewGroup container) {
        if (keyboard.getParent() instanceof ViewGroup) ((ViewGroup) keyboard.getParent()).removeView(keyboard);
        container.addView(keyboard);
    }

    /** Shows the eighth box, for new-energy plates. */
    public void showLastView() {
        shownBoxes = MAX;
        boxes[MAX - 1].setVisibility(VISIBLE);
    }

    public void onSetTextColor(int colorRes) {
        textColor = getResources().getColor(colorRes);
        refresh();
    }

    public void clearEditText() {
        content.setLength(0);
        refresh();
    }

    public String getEditContent() {
        return content.toString();
    }

    public void setEditContent(String text) {
        content.setLength(0);
        if (text != null) content.append(text.length() > shownBoxes ? text.substring(0, shownBoxes) : text);
        refresh();
    }

    private void input(String key) {
        if (content.length() >= shownBoxes) return;
        content.append(key);
        refresh();
        if (content.length() >= shownBoxes - 1 && listener != null) listener.inputComplete(content.toString());
    }

    private void delete() {
        if (content.length() == 0) return;
        content.deleteCharAt(content.length() - 1);
        refresh();
        if (listener != null) listener.deleteContent();
    }

    private void refresh() {
        for (int i = 0; i < MAX; i++) {
            boxes[i].setTextColor(textColor);
            boxes[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
        }
        buildKeys();
    }

    /** The province keys for the first character, then the letter and digit keys, and delete. */
    private void buildKeys() {
        keyboard.removeAllViews();
        String keys = content.length() == 0 ? PROVINCES : LETTERS;
        for (int i = 0; i < keys.length(); i++) {
            String key = String.valueOf(keys.charAt(i));
            keyboard.addView(key(key, () -> input(key)));
        }
        keyboard.addView(key("删除", this::delete));
    }

    private TextView key(String text, Runnable onClick) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(12, 16, 12, 16);
        view.setBackgroundColor(Color.WHITE);
        view.setTextColor(Color.BLACK);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.setMargins(3, 3, 3, 3);
        view.setLayoutParams(lp);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }
}
