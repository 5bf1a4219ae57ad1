/*
 * Gathers date picker settings into one PickerOptions of TYPE_TIME and hands it to
 * DatePickerDialog on build. Each setter writes one field and returns the builder so calls chain.
 * Aliases such as setLabels, setBackgroundColor and setSelectedTextColor forward to the main
 * setter, so the two names always set the same field. Fields never set keep whatever PickerOptions
 * starts them with.
 */
package com.valtafen.etclibrary.utils;

import android.content.Context;

import com.valtafen.etclibrary.listener.TimeSelectListener;
import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;
import com.valtafen.etclibrary.widgetview.DatePickerDialog;
import com.valtafen.etclibrary.widgetview.PickerOptions;

import java.util.Calendar;

/** Builds the year-month-day picker (DatePickerDialog). */
public class AppSdkDatePickerBuilder {
    /**
     * One options object per builder, filled in place by every setter and read by build.
     */
    private final PickerOptions options = new PickerOptions(PickerOptions.TYPE_TIME);

    public AppSdkDatePickerBuilder(Context context, TimeSelectListener listener) {
        // The context and the listener are set here once and not changed by any setter.
        options.context = context;
        options.timeSelectListener = listener;
    }

    public AppSdkDatePickerBuilder setLabel(String year, String month, String day, String hours, String minutes, String seconds) {
        // Order matters: index 0 is the year label through index 5 for seconds, so arguments
        // passed in a different order label the wrong columns.
        options.timeLabels = new String[]{year, month, day, hours, minutes, seconds};
        return this;
    }

    public AppSdkDatePickerBuilder setLabels(String year, String month, String day, String hours, String minutes, String seconds) {
        return setLabel(year, month, day, hours, minutes, seconds);
    }

    /**
     * Text of the confirm button; setCancelText and setTitleText fill the other two header texts.
     */
    public AppSdkDatePickerBuilder setSubmitText(String text) {
        options.submitText = text;
        return this;
    }

    public AppSdkDatePickerBuilder setCancelText(String text) {
        options.cancelText = text;
        return this;
    }

    public AppSdkDatePickerBuilder setTitleText(String text) {
        options.titleText = text;
        return this;
    }

    public AppSdkDatePickerBuilder setBgColor(int color) {
        options.bgColor = color;
        return this;
    }

    public AppSdkDatePickerBuilder setBackgroundColor(int color) {
        return setBgColor(color);
    }

    public AppSdkDatePickerBuilder setSubmitColor(int color) {
        options.submitColor = color;
        return this;
    }

    public AppSdkDatePickerBuilder setCancelColor(int color) {
        options.cancelColor = color;
        return this;
    }

    public AppSdkDatePickerBuilder setTitleColor(int color) {
        options.titleColor = color;
        return this;
    }

    public AppSdkDatePickerBuilder setTitleBgColor(int color) {
        options.titleBgColor = color;
        return this;
    }

    public AppSdkDatePickerBuilder setDividerColor(int color) {
        options.dividerColor = color;
        return this;
    }

    public AppSdkDatePickerBuilder setDividerType(AppSdkEtcWheelView.DividerType type) {
        options.dividerType = type;
        return this;
    }

    public AppSdkDatePickerBuilder setTextColorCenter(int color) {
        options.textColorCenter = color;
        return this;
    }

    public AppSdkDatePickerBuilder setSelectedTextColor(int color) {
        return setTextColorCenter(color);
    }

    public AppSdkDatePickerBuilder setTextColorOut(int color) {
        options.textColorOut = color;
        return this;
    }

    public AppSdkDatePickerBuilder setLineSpacing(float multiplier) {
        // A multiplier of the line height, so 1.0 keeps the default spacing and larger values
        // spread the rows.
        options.lineSpacingMultiplier = multiplier;
        return this;
    }

    public AppSdkDatePickerBuilder setRangeDate(Calendar start, Calendar end) {
        // Sets both ends of the range in one call.
        options.startDate = start;
        options.endDate = end;
        return this;
    }

    public AppSdkDatePickerBuilder setDate(Calendar date) {
        // Stored as options.date for the dialog to read.
        options.date = date;
        return this;
    }

    public DatePickerDialog build() {
        // Each call makes a new dialog from the same options object.
        return new DatePickerDialog(options);
    }
}
