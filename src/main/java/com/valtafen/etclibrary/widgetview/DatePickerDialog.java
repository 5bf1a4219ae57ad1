/*
 * Builds a bottom-anchored dialog from a PickerOptions, with a title bar and three date wheels
 * inside the base layout's content container, and reports the picked date through the options'
 * time listener. The constructor wires everything in one pass: it styles the bar, fixes both ends
 * of the range, fills the year and month wheels, and lets fillDays rebuild the day wheel whenever
 * year or month changes so the day count matches that month. getSelected turns the three wheel
 * indices back into a Calendar clamped to the range, and show, dismiss and isShowing pass straight
 * through to the Dialog.
 */
package com.valtafen.etclibrary.widgetview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.binding.EtcBasePickerViewBinding;
import com.valtafen.etclibrary.binding.IncludePickerviewTopbarBinding;
import com.valtafen.etclibrary.binding.PickerTimeBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A bottom dialog to pick a date: year, month and day wheels within the given range (the hour,
 * minute and second wheels stay hidden). Its root holds the bar and the wheels, in that order.
 */
public class DatePickerDialog {
    private final PickerOptions options;
    private final Dialog dialog;
    private final EtcBasePickerViewBinding base;
    private final PickerTimeBinding wheels;
    private final Calendar start;
    private final Calendar end;

    public DatePickerDialog(PickerOptions options) {
        this.options = options;
        LayoutInflater inflater = LayoutInflater.from(options.context);
        base = EtcBasePickerViewBinding.inflate(inflater);
        LinearLayout column = new LinearLayout(options.context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(options.bgColor);
        // Both inflates attach to column, so the bar comes first and the wheels go below it.
        IncludePickerviewTopbarBinding bar = IncludePickerviewTopbarBinding.inflate(inflater, column, true);
        wheels = PickerTimeBinding.inflate(inflater, column, true);
        base.contentContainer.addView(column);
        bar.tvTitle.setText(options.titleText);
        bar.tvTitle.setTextColor(options.titleColor);
        bar.topBarRoot.setBackgroundColor(options.titleBgColor);
        // A null submit or cancel text keeps whatever text the layout gives the button.
        if (options.submitText != null) {
            bar.btnSubmit.setText(options.submitText);
        }
        if (options.cancelText != null) {
            bar.btnCancel.setText(options.cancelText);
        }
        bar.btnSubmit.setTextColor(options.submitColor);
        bar.btnCancel.setTextColor(options.cancelColor);
        // Submit reports the selected date as a Date before dismissing, while cancel only
        // dismisses, so the time listener never hears of it; a listener set through
        // setOnDismissListener runs in both cases.
        bar.btnSubmit.setOnClickListener(v -> {
            if (options.timeSelectListener != null) {
                options.timeSelectListener.onTimeSelect(getSelected().getTime(), v);
            }
            dismiss();
        });
        bar.btnCancel.setOnClickListener(v -> dismiss());
        Calendar now = Calendar.getInstance();
        // Without a given range the dialog spans ten years either side of now, and both ends keep
        // the current time of day.
        start = options.startDate != null ? options.startDate : yearsFrom(now, -10);
        end = options.endDate != null ? options.endDate : yearsFrom(now, 10);
        // This order must match timeLabels index 0 to 5, so timeLabels needs at least six entries;
        // only indices 0 to 2, year, month and day, are made visible.
        AppSdkEtcWheelView[] all = {wheels.yearWheel, wheels.monthWheel, wheels.dayWheel,
                wheels.hourWheel, wheels.minuteWheel, wheels.secondWheel};
        for (int i = 0; i < all.length; i++) {
            all[i].setTextColorCenter(options.textColorCenter);
            all[i].setTextColorOut(options.textColorOut);
            all[i].setDividerColor(options.dividerColor);
            all[i].setLineSpacingMultiplier(options.lineSpacingMultiplier);
            all[i].setLabel(options.timeLabels[i]);
            all[i].setVisibility(i < 3 ? View.VISIBLE : View.GONE);
        }
        wheels.yearWheel.setItems(range(start.get(Calendar.YEAR), end.get(Calendar.YEAR)));
        wheels.yearWheel.setOnItemSelectedListener(i -> fillDays());
        // Months show as 1 to 12 while Calendar.MONTH counts from 0, so the month index equals
        // Calendar.MONTH: March is MONTH 2, index 2, item 3.
        wheels.monthWheel.setItems(range(1, 12));
        wheels.monthWheel.setOnItemSelectedListener(i -> fillDays());
        Calendar date = options.date != null ? options.date : now;
        // The year index is the offset from the start year.
        wheels.yearWheel.setCurrentItem(date.get(Calendar.YEAR) - start.get(Calendar.YEAR));
        wheels.monthWheel.setCurrentItem(date.get(Calendar.MONTH));
        // fillDays must run after year and month are set and before the day index, since the day
        // wheel has no items until then.
        fillDays();
        wheels.dayWheel.setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
        dialog = new Dialog(options.context, R.style.dialog);
        dialog.setContentView(base.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static Calendar yearsFrom(Calendar from, int years) {
        Calendar c = (Calendar) from.clone();
        c.add(Calendar.YEAR, years);
        return c;
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    /**
     * Rebuilds the day wheel for the year and month now on the wheels and puts back the previous
     * day index; a leap-year February gives items 1 to 29.
     */
    private void fillDays() {
        Calendar c = Calendar.getInstance();
        // clear drops the current time, so only year, month and day 1 are set before asking for
        // the month's length.
        c.clear();
        c.set(start.get(Calendar.YEAR) + wheels.yearWheel.getCurrentItem(), wheels.monthWheel.getCurrentItem(), 1);
        int day = wheels.dayWheel.getCurrentItem();
        wheels.dayWheel.setItems(range(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        wheels.dayWheel.setCurrentItem(day);
    }

    /** The date on the wheels, kept within the range. */
    public Calendar getSelected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(start.get(Calendar.YEAR) + wheels.yearWheel.getCurrentItem(), wheels.monthWheel.getCurrentItem(),
                wheels.dayWheel.getCurrentItem() + 1);
        // The wheel date has a zero time of day, so on the start day it can fall before a start
        // that keeps the current time, and start itself is returned; the clones keep callers from
        // changing start or end.
        if (c.before(start)) {
            return (Calendar) start.clone();
        }
        return c.after(end) ? (Calendar) end.clone() : c;
    }

    /**
     * The container holding the bar and wheels, not the dialog window's root.
     */
    public ViewGroup getRootLayout() {
        return base.contentContainer;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
