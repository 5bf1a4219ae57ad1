/*
 * A load-more footer built in code: a progress wheel followed by a title, centred in a row. Both
 * state calls, onLoading and setNoMoreData, end in onLoading, which picks the title and the
 * wheel's visibility from the loading flag and the stored noMoreData flag. The chaining setters
 * only change colours, sizes and the title's gap, and return the footer.
 */
package com.seldenia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * The app's load-more footer: a small progress wheel and a title that tells whether more is loading
 * or all is loaded. Each setter hands back this footer so that its settings chain.
 */
public class BBClassicsFooter extends LinearLayout implements RefreshFooter {
    /**
     * Public and not final, so these titles can be replaced for the whole app; the constructor
     * reads the pulling title once, so a change made later reaches an existing footer only at its
     * next onLoading.
     */
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_PULLING = "上拉加载更多";
    public static String REFRESH_FOOTER_ALLLOADED = "没有更多数据了";

    private final ProgressBar progressView;
    private final TextView titleText;
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    private int finishDuration = 500;
    /**
     * While true, the title stays on the all-loaded text and the wheel stays hidden whatever
     * onLoading is told, until setNoMoreData(false) is called.
     */
    private boolean noMoreData;

    public BBClassicsFooter(Context context) {
        this(context, null);
    }

    public BBClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The row is centred as a whole, because LinearLayout's default orientation puts the wheel
        // and title side by side.
        setGravity(Gravity.CENTER);
        progressView = new ProgressBar(context);
        // The wheel starts hidden; only onLoading(true) with noMoreData false shows it.
        progressView.setVisibility(GONE);
        titleText = new TextView(context);
        titleText.setText(REFRESH_FOOTER_PULLING);
        addView(progressView);
        addView(titleText);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onLoading(boolean loading) {
        // Cases: loading with more data shows the wheel and the loading title; not loading shows
        // the pulling title; with noMoreData set, the all-loaded title wins and the wheel is
        // hidden.
        progressView.setVisibility(loading && !noMoreData ? VISIBLE : GONE);
        titleText.setText(noMoreData ? REFRESH_FOOTER_ALLLOADED : loading ? REFRESH_FOOTER_LOADING : REFRESH_FOOTER_PULLING);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        // Redraws at once in the idle state so the new flag shows without waiting for the next
        // load; the call always returns true.
        onLoading(false);
        return true;
    }

    public BBClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        spinnerStyle = style;
        return this;
    }

    public BBClassicsFooter setPrimaryColorId(int colorId) {
        setBackgroundColor(getResources().getColor(colorId));
        return this;
    }

    public BBClassicsFooter setAccentColorId(int colorId) {
        // Only the title's text colour changes; the wheel keeps its own colour.
        titleText.setTextColor(getResources().getColor(colorId));
        return this;
    }

    public BBClassicsFooter setDrawableProgressSize(float dp) {
        // dp to px: 20 dp at density 3 gives 60 px square; the new LayoutParams replace any the
        // wheel had.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        progressView.setLayoutParams(new LayoutParams(px, px));
        return this;
    }

    public BBClassicsFooter setTextSizeTitle(float sp) {
        titleText.setTextSize(sp);
        return this;
    }

    public BBClassicsFooter setDrawableMarginRight(float dp) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        // The gap is made as the title's left padding, which also resets its other three paddings
        // to 0.
        titleText.setPadding(px, 0, 0, 0);
        return this;
    }

    /** How long the finished state stays before the footer hides, in milliseconds. */
    public BBClassicsFooter setFinishDuration(int delay) {
        finishDuration = delay;
        return this;
    }
}
