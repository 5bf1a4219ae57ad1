package com.seldenia.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The app's pull-to-refresh header: the classic arrow and title, with each setter handing back this
 * header so that its settings chain.
 */
public class BBClassicsHeader extends ClassicsHeader {
    private int finishDuration = 500;

    public BBClassicsHeader(Context context) {
        super(context);
    }

    public BBClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public BBClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        super.setSpinnerStyle(style);
        return this;
    }

    @Override
    public BBClassicsHeader setPrimaryColorId(int colorId) {
        super.setPrimaryColorId(colorId);
        return this;
    }

    @Override
    public BBClassicsHeader setAccentColorId(int colorId) {
        super.setAccentColorId(colorId);
        return this;
    }

    @Override
    public BBClassicsHeader setArrowResource(int resId) {
        super.setArrowResource(resId);
        return this;
    }

    @Override
    public BBClassicsHeader setDrawableArrowSize(float dp) {
        super.setDrawableArrowSize(dp);
        return this;
    }

    @Override
    public BBClassicsHeader setDrawableProgressSize(float dp) {
        super.setDrawableProgressSize(dp);
        return this;
    }

    @Override
    public BBClassicsHeader setTextSizeTitle(float sp) {
        super.setTextSizeTitle(sp);
        return this;
    }

    @Override
    public BBClassicsHeader setDrawableMarginRight(float dp) {
        super.setDrawableMarginRight(dp);
        return this;
    }

    @Override
    public BBClassicsHeader setEnableLastTime(boolean enable) {
        super.setEnableLastTime(enable);
        return this;
    }

    /** How long the finished state stays before the header hides, in milliseconds. */
    public BBClassicsHeader setFinishDuration(int delay) {
        finishDuration = delay;
        return this;
    }
}
