/*
 * Public mutable settings a picker reads when it is built. Colours, spacing, counts and flags
 * start with defaults; the context, listeners, texts and dates start null and are set by the
 * builder where a picker needs them.
 */
package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.listener.OptionsSelectListener;
import com.valtafen.etclibrary.listener.RangeCallback;
import com.valtafen.etclibrary.listener.TimeSelectListener;
import com.valtafen.etclibrary.listener.ViewAction;

import java.util.Calendar;

/** The settings a picker is built with (PickerBuilder, AppSdkDatePickerBuilder). */
public class PickerOptions {
    /**
     * type is one of these two values and is fixed at construction.
     */
    public static final int TYPE_OPTIONS = 1;
    public static final int TYPE_TIME = 2;

    public final int type;
    public Context context;
    public OptionsSelectListener optionsSelectListener;
    public TimeSelectListener timeSelectListener;
    public String submitText;
    public String cancelText;
    public String titleText;
    public boolean cancelable = true;
    public View.OnClickListener clickListener;
    /**
     * Colours are packed ARGB ints passed straight to setTextColor and setBackgroundColor, not
     * resource ids.
     */
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int titleColor = 0xFF000000;
    public int titleBgColor = 0xFFF5F5F5;
    public int visibleItemCount = 5;
    public ViewGroup container;
    public int selectedItemPosition;
    public ViewAction selectedItemListener;
    public int textSizeCenter;
    public int textSizeOutside;
    public int dividerColor = 0xFFD5D5D5;
    public int dividerHeight;
    public int offset;
    public int itemSpacing;
    public boolean labelsVisible = true;
    public String label1;
    public String label2;
    public String label3;
    /**
     * Six entries, one per time wheel in DatePickerDialog's order year, month, day, hour, minute,
     * second; a null entry is passed to setLabel as it is.
     */
    public String[] timeLabels = new String[6];
    public float lineSpacingMultiplier = 1.6f;
    public int textColorOut = 0xFFA8A8A8;
    public AppSdkEtcWheelView.DividerType dividerType = AppSdkEtcWheelView.DividerType.FILL;
    public int textColorCenter = 0xFF2A2A2A;
    public int bgColor = 0xFFFFFFFF;
    public Typeface typeface;
    public boolean cyclic1;
    public boolean cyclic2;
    public boolean cyclic3;
    public int rangeStart;
    public int rangeEnd;
    public int rangeStep = 1;
    public int selectedIndex1;
    public int selectedIndex2;
    public int selectedIndex3;
    public boolean touchable = true;
    public int spacing;
    public boolean alphaGradient;
    public boolean autoDismiss = true;
    public RangeCallback dismissListener;
    /**
     * date picks the initial wheel position, and startDate and endDate bound the range;
     * DatePickerDialog falls back to now and to ten years either side of it when they are null.
     */
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public PickerOptions(int type) {
        this.type = type;
    }
}
