/*
 * A row of eight text cells, the last hidden for seven-character plates, shows the typed plate,
 * and a GridLayout keyboard built on demand inside a caller-given container feeds each key press
 * into type. Every change goes through refresh, which redraws the cells, highlights the cell the
 * next character goes into and rebuilds the keyboard so its key set follows that position. The
 * typed text lives in input and is copied to the static inputContent after each change, and the
 * listener hears every change and each press that leaves the plate full. showKeyboard does nothing
 * until setKeyboardContainerLayout has been given a container.
 */
package com.valtafen.etclibrary.widgetview.carnumberinput;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valtafen.etclibrary.R;

/**
 * Licence plate input: one cell per character (7, or 8 for new-energy plates) and a keyboard
 * shown in the given container — province abbreviations for the first cell, letters and digits
 * for the rest, and a delete key.
 */
public class LicensePlateView extends LinearLayout {
    public interface InputListener {
        void onInputComplete();

        void onInputChange(String input);
    }

    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private static final String LETTERS = "1234567890QWERTYUPASDFGHJKLZXCVBNM";
    private static final String DELETE = "⌫";

    /** The plate as typed so far. */
    public static String inputContent = "";

    private final StringBuilder input = new StringBuilder();
    /**
     * All eight cells always exist; length decides whether the eighth shows and how many
     * characters type accepts.
     */
    private final TextView[] cells = new TextView[8];
    private int length = 7;
    /**
     * Holds a resolved colour value, while setKeyboardSelectedColor takes a colour resource id and
     * resolves it.
     */
    private int selectedColor = Color.parseColor("#FF057DFF");
    private InputListener listener;
    private ViewGroup keyboardContainer;
    private GridLayout keyboard;

    public LicensePlateView(Context context) {
        this(context, null);
    }

    public LicensePlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(18);
            cell.setBackgroundResource(R.drawable.license_plate_input_gray_bg);
            // Tapping any cell opens the keyboard at the next free position, not at the tapped
            // cell.
            cell.setOnClickListener(v -> showKeyboard());
            addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            cells[i] = cell;
        }
        useSevenCharPlate();
    }

    public void setInputListener(InputListener listener) {
        this.listener = listener;
    }

    public void setKeyboardContainerLayout(ViewGroup container) {
        keyboardContainer = container;
    }

    public void setKeyboardSelectedColor(int colorRes) {
        selectedColor = ContextCompat.getColor(getContext(), colorRes);
        refresh();
    }

    public void useSevenCharPlate() {
        setLength(7);
    }

    public void useEightCharPlate() {
        setLength(8);
    }

    /**
     * Shrinking below the typed length cuts the text and tells the listener: with eight typed,
     * useSevenCharPlate drops the eighth and reports the seven left.
     */
    private void setLength(int n) {
        length = n;
        if (input.length() > n) {
            input.setLength(n);
            inputContent = input.toString();
            if (listener != null) {
                listener.onInputChange(inputContent);
            }
        }
        cells[7].setVisibility(n == 8 ? VISIBLE : GONE);
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < cells.length; i++) {
            cells[i].setText(i < input.length() ? String.valueOf(input.charAt(i)) : "");
            // The highlighted cell is the next one to fill, held on the last visible cell once
            // full: with length 7 and 7 typed it stays on index 6.
            boolean current = i == Math.min(input.length(), length - 1);
            cells[i].setBackgroundResource(current ? R.drawable.license_plate_input_selected_bg : R.drawable.license_plate_input_gray_bg);
            cells[i].setTextColor(current ? selectedColor : Color.BLACK);
        }
        if (keyboard != null) {
            fillKeyboard();
        }
    }

    /**
     * Delete on empty input and keys past the length change nothing, yet the listener is still
     * told, and onInputComplete fires after every press that leaves the input full, including an
     * ignored one.
     */
    private void type(String key) {
        if (DELETE.equals(key)) {
            if (input.length() > 0) {
                input.setLength(input.length() - 1);
            }
        } else if (input.length() < length) {
            input.append(key);
        }
        inputContent = input.toString();
        refresh();
        if (listener != null) {
            listener.onInputChange(inputContent);
            if (input.length() == length) {
                listener.onInputComplete();
            }
        }
    }

    private void fillKeyboard() {
        keyboard.removeAllViews();
        // The first position offers the 31 characters of PROVINCES, later ones the 34 of LETTERS,
        // each plus the delete key: 32 or 35 keys over ten columns.
        String keys = (input.length() == 0 ? PROVINCES : LETTERS) + DELETE;
        for (int i = 0; i < keys.length(); i++) {
            final String key = String.valueOf(keys.charAt(i));
            TextView button = new TextView(getContext());
            button.setText(key);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, 24, 0, 24);
            button.setOnClickListener(v -> type(key));
            // Width 0 with column weight 1 makes the ten columns share the width equally.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            keyboard.addView(button, params);
        }
    }

    public void showKeyboard() {
        if (keyboardContainer == null) {
            return;
        }
        // The keyboard is built and added to the container once; later calls only refill and show
        // it, and hideKeyboard leaves it in place.
        if (keyboard == null) {
            keyboard = new GridLayout(getContext());
            keyboard.setColumnCount(10);
            keyboard.setBackgroundColor(Color.parseColor("#FFD1D5DB"));
            ViewGroup.LayoutParams params = keyboardContainer instanceof RelativeLayout
                    ? new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // In a RelativeLayout the keyboard sits at the bottom; other containers place it by
            // their own rules.
            if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            keyboardContainer.addView(keyboard, params);
        }
        fillKeyboard();
        keyboard.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        if (keyboard != null) {
            keyboard.setVisibility(View.GONE);
        }
    }
}
