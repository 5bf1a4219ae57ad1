/*
 * A pull-to-refresh header built in code: an arrow image and a title side by side, centred. Only
 * onRefreshing changes its state, switching the title between the refreshing text and the idle
 * text the constructor sets. The arrow and title views are handed out so callers can style them
 * further, and the chaining setters change colours, the arrow image and sizes.
 */
package com.seldenia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * The app's pull-to-refresh header: an arrow and a title in a row, the title telling whether it is
 * refreshing; each setter hands back this header so that its settings chain.
 */
public class BBClassicsHeader extends LinearLayout implements RefreshHeader {
    private final ImageView mArrowView;
    private final TextView mTitleText;
    private SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    private int mFinishDuration = 500;

    public BBClassicsHeader(Context context) {
        this(context, null);
    }

    public BBClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mArrowView = new ImageView(context);
        mTitleText = new TextView(context);
        // The same text onRefreshing(false) puts back, so the header reads the same before its
        // first refresh as after one.
        mTitleText.setText("下拉可以刷新");
        addView(mArrowView);
        addView(mTitleText);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onRefreshing(boolean refreshing) {
        // These texts are fixed here, unlike the footer's replaceable constants; text set through
        // getTitleText is overwritten by the next onRefreshing call.
        mTitleText.setText(refreshing ? "正在刷新..." : "下拉可以刷新");
    }

    /**
     * Hands out the live view, so changes made through it act on the header directly.
     */
    public ImageView getArrowView() {
        return mArrowView;
    }

    public TextView getTitleText() {
        return mTitleText;
    }

    public BBClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return this;
    }

    public BBClassicsHeader setPrimaryColorId(int colorId) {
        // colorId is a colour resource id, not a colour value; an id with no such resource makes
        // getColor throw Resources.NotFoundException.
        setBackgroundColor(getResources().getColor(colorId));
        return this;
    }

    public BBClassicsHeader setAccentColorId(int colorId) {
        mTitleText.setTextColor(getResources().getColor(colorId));
        return this;
    }

    public BBClassicsHeader setArrowResource(int resId) {
        // The arrow has no image until this is called, so by default only the title is visible.
        mArrowView.setImageResource(resId);
        return this;
    }

    public BBClassicsHeader setDrawableArrowSize(float dp) {
        // dp to px: 20 dp at density 2 gives 40 px square; the new LayoutParams replace any the
        // arrow had.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        mArrowView.setLayoutParams(new LayoutParams(px, px));
        return this;
    }

    public BBClassicsHeader setDrawableProgressSize(float dp) {
        return this;
    }

    public BBClassicsHeader setTextSizeTitle(float sp) {
        mTitleText.setTextSize(sp);
        return this;
    }

    public BBClassicsHeader setDrawableMarginRight(float dp) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        // The gap between arrow and title is made as the title's left padding; its other paddings
        // are reset to 0.
        mTitleText.setPadding(px, 0, 0, 0);
        return this;
    }

    public BBClassicsHeader setEnableLastTime(boolean enable) {
        return this;
    }

    /** How long the finished state stays before the header hides, in milliseconds. */
    public BBClassicsHeader setFinishDuration(int delay) {
        mFinishDuration = delay;
        return this;
    }
}
