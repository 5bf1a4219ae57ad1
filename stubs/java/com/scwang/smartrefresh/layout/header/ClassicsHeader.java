// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): an arrow and a title
// in a row; the title tells whether it is refreshing.
package com.scwang.smartrefresh.layout.header;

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

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    protected final ImageView mArrowView;
    protected final TextView mTitleText;
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    protected int mFinishDuration = 500;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mArrowView = new ImageView(context);
        mTitleText = new TextView(context);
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
        mTitleText.setText(refreshing ? "正在刷新..." : "下拉可以刷新");
    }

    public ImageView getArrowView() {
        return mArrowView;
    }

    public TextView getTitleText() {
        return mTitleText;
    }

    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return this;
    }

    public ClassicsHeader setPrimaryColorId(int colorId) {
        setBackgroundColor(getResources().getColor(colorId));
        return this;
    }

    public ClassicsHeader setAccentColorId(int colorId) {
        mTitleText.setTextColor(getResources().getColor(colorId));
        return this;
    }

    public ClassicsHeader setArrowResource(int resId) {
        mArrowView.setImageResource(resId);
        return this;
    }

    public ClassicsHeader setDrawableArrowSize(float dp) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        mArrowView.setLayoutParams(new LayoutParams(px, px));
        return this;
    }

    public ClassicsHeader setDrawableProgressSize(float dp) {
        return this;
    }

    public ClassicsHeader setTextSizeTitle(float sp) {
        mTitleText.setTextSize(sp);
        return this;
    }

    public ClassicsHeader setDrawableMarginRight(float dp) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        mTitleText.setPadding(px, 0, 0, 0);
        return this;
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        return this;
    }

    /** How long the finished state shows before the header closes, in ms. */
    public ClassicsHeader setFinishDuration(int delay) {
        mFinishDuration = delay;
        return this;
    }
}
