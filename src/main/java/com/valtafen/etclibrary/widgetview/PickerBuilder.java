/*
 * Collects picker settings into a single PickerOptions instance through chained setters and hands
 * that instance to a new AppSdkOptionPicker in build(). The constructor seeds the context and the
 * selection listener, and every setter writes its argument into one or more option fields and
 * returns this. The order of calls matters where setters touch the same fields: rangeStart is
 * written by four methods, and the last call wins. setSubmitClickListener wraps whatever selection
 * listener is current at the moment it is called.
 */
package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.listener.OptionsSelectListener;
import com.valtafen.etclibrary.listener.RangeCallback;
import com.valtafen.etclibrary.listener.ViewAction;

public class PickerBuilder {
    /**
     * Options filled by all setters; build() passes this same reference to the picker, and the
     * builder keeps holding it afterwards.
     */
    private PickerOptions mPickerOptions;


    public PickerBuilder(Context context, OptionsSelectListener listener) {
        mPickerOptions = new PickerOptions(1);
        mPickerOptions.context = context;
        mPickerOptions.optionsSelectListener = listener;
    }





    public PickerBuilder setSubmitText(String textContentConfirm) {
        mPickerOptions.submitText = textContentConfirm;
        return this;
    }


    public PickerBuilder setCancelText(String textContentCancel) {
        mPickerOptions.cancelText = textContentCancel;
        return this;
    }

    public PickerBuilder setTitleText(String textContentTitle) {
        mPickerOptions.titleText = textContentTitle;
        return this;
    }

    public PickerBuilder setCancelable(boolean cancelable) {
        mPickerOptions.cancelable = cancelable;
        return this;
    }

    public PickerBuilder setSubmitClickListener(View.OnClickListener listener) {
        OptionsSelectListener select = mPickerOptions.optionsSelectListener;
        // Wraps the current selection listener instead of replacing it. Example: constructor
        // listener A, then setSubmitClickListener(B) makes a submit run A.onOptionsSelect and then
        // B.onClick with the same view. Calling this twice nests the wrappers, so every listener
        // added still runs, oldest first. A null listener argument throws NullPointerException
        // only when the wrapped callback fires.
        mPickerOptions.optionsSelectListener = (options1, options2, options3, v) -> {
            if (select != null) {
                select.onOptionsSelect(options1, options2, options3, v);
            }
            listener.onClick(v);
        };
        return this;
    }

    public PickerBuilder setSubmitColor(int textColorConfirm) {
        mPickerOptions.submitColor = textColorConfirm;
        return this;
    }

    public PickerBuilder setCancelColor(int textColorCancel) {
        mPickerOptions.cancelColor = textColorCancel;
        return this;
    }

    /**
     * @deprecated 建议使用 {@link #setVisibleItemCount(int)} 代替
     */
    @Deprecated
    public PickerBuilder setVisibleItemCountLegacy(int visibleItemCount) {
        // Writes the same field as setVisibleItemCount, so whichever of the two is called last
        // decides the value.
        mPickerOptions.visibleItemCount = visibleItemCount;
        return this;
    }

    /**
     * 设置可见项数量
     */
    public PickerBuilder setVisibleItemCount(int visibleItemCount) {
        mPickerOptions.visibleItemCount = visibleItemCount;
        return this;
    }



    public PickerBuilder setContainer(ViewGroup container) {
        mPickerOptions.container = container;
        return this;
    }

    /**
     * Stores the position together with its listener; both are written on every call, so passing a
     * listener also resets the position.
     */
    public PickerBuilder setSelectedItemListener(int selectedItemPosition, ViewAction selectedItemListener) {
        mPickerOptions.selectedItemPosition = selectedItemPosition;
        mPickerOptions.selectedItemListener = selectedItemListener;
        return this;
    }

    public PickerBuilder setTextSizeCenter(int textSizeSubmitCancel) {
        mPickerOptions.textSizeCenter = textSizeSubmitCancel;
        return this;
    }

    public PickerBuilder setTextSizeOutside(int textSizeTitle) {
        mPickerOptions.textSizeOutside = textSizeTitle;
        return this;
    }

    public PickerBuilder setDividerColor(int dividerColor) {
        mPickerOptions.dividerColor = dividerColor;
        return this;
    }

    public PickerBuilder setDividerHeight(int dividerHeight) {
        mPickerOptions.dividerHeight = dividerHeight;
        return this;
    }

    public PickerBuilder setOffset(int offset) {
        mPickerOptions.offset = offset;
        return this;
    }

    public PickerBuilder setItemSpacing(int itemSpacing) {
        mPickerOptions.itemSpacing = itemSpacing;
        return this;
    }

    public PickerBuilder setLabelsVisible(boolean labelsVisible) {
        mPickerOptions.labelsVisible = labelsVisible;
        return this;
    }

    public PickerBuilder setLabels(String label1, String label2, String label3) {
        mPickerOptions.label1 = label1;
        mPickerOptions.label2 = label2;
        mPickerOptions.label3 = label3;
        return this;
    }

    public PickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        mPickerOptions.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public PickerBuilder setTextColorOut(int textColorOut) {
        mPickerOptions.textColorOut = textColorOut;
        return this;
    }

    public PickerBuilder setDividerType(AppSdkEtcWheelView.DividerType dividerType) {
        mPickerOptions.dividerType = dividerType;
        return this;
    }

    public PickerBuilder setTextColorCenter(int textColorCenter) {
        mPickerOptions.textColorCenter = textColorCenter;
        return this;
    }

    public PickerBuilder setBgColor(int bgColor) {
        mPickerOptions.bgColor = bgColor;
        return this;
    }

    public PickerBuilder setTypeface(Typeface font) {
        mPickerOptions.typeface = font;
        return this;
    }

    /**
     * One flag per wheel column, first to third.
     */
    public PickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        mPickerOptions.cyclic1 = cyclic1;
        mPickerOptions.cyclic2 = cyclic2;
        mPickerOptions.cyclic3 = cyclic3;
        return this;
    }

    /**
     * Writes rangeStart, the same field that setRange, setRangeWithStep and setSelectOptions
     * write.
     */
    public PickerBuilder setStartPosition(int startPos) {
        mPickerOptions.rangeStart = startPos;
        return this;
    }

    /**
     * Leaves rangeStep unchanged; use setRangeWithStep to set all three range values in one call.
     */
    public PickerBuilder setRange(int startRange, int endRange) {
        mPickerOptions.rangeStart = startRange;
        mPickerOptions.rangeEnd = endRange;
        return this;
    }

    /**
     * Example: setRangeWithStep(0, 100, 10) stores start 0, end 100 and step 10 in the options.
     */
    public PickerBuilder setRangeWithStep(int startNum, int endNum, int stepRange) {
        mPickerOptions.rangeStart = startNum;
        mPickerOptions.rangeEnd = endNum;
        mPickerOptions.rangeStep = stepRange;
        return this;
    }

    /**
     * Stores one selected index per column; unlike setSelectOptions, this does not touch
     * rangeStart.
     */
    public PickerBuilder setSelectedIndices(int option1, int option2, int option3) {
        mPickerOptions.selectedIndex1 = option1;
        mPickerOptions.selectedIndex2 = option2;
        mPickerOptions.selectedIndex3 = option3;
        return this;
    }

    public PickerBuilder setTouchable(boolean touchable) {
        mPickerOptions.touchable = touchable;
        return this;
    }

    public PickerBuilder setSpacing(int spacing) {
        mPickerOptions.spacing = spacing;
        return this;
    }

    public PickerBuilder setAlphaGradient(boolean alphaGradient) {
        mPickerOptions.alphaGradient = alphaGradient;
        return this;
    }






    /**
     * 是否自动消失
     * @param autoDismiss 设置自动消失
     */
    public PickerBuilder setAutoDismiss(boolean autoDismiss) {
        mPickerOptions.autoDismiss = autoDismiss;
        return this;
    }

    /**
     * @param callback 回调接口
     */
    public PickerBuilder setDismissListener(RangeCallback callback){
        mPickerOptions.dismissListener = callback;
        return this;
    }

    /**
     * Stored in the clickListener option field, separate from the selection listener that
     * setSubmitClickListener wraps.
     */
    public PickerBuilder setCancelClickListener(View.OnClickListener listener) {
        mPickerOptions.clickListener = listener;
        return this;
    }

    /**
     * The type parameter is chosen by the caller; the builder itself does not check item types.
     */
    public <T> AppSdkOptionPicker<T> build() {
        return new AppSdkOptionPicker<T>(mPickerOptions);
    }

    public PickerBuilder setSelectOptions(int... positions) {
        // Only the first position is used and goes to rangeStart through setStartPosition.
        // Example: setSelectOptions(3, 5) stores 3 and drops 5. Calling it with no arguments
        // throws ArrayIndexOutOfBoundsException.
        return setStartPosition(positions[0]);
    }

    public PickerBuilder setTitleColor(int titleColor) {
        mPickerOptions.titleColor = titleColor;
        return this;
    }

    public PickerBuilder setTitleBgColor(int titleBgColor) {
        mPickerOptions.titleBgColor = titleBgColor;
        return this;
    }
}
