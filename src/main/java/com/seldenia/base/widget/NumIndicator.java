/*
 * Draws the banner's position as a fixed-size pill: onMeasure always reports the same width and
 * height, and onDraw reads the current position and the page count from the base indicator's
 * config on each draw.
 */
package com.seldenia.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.youth.banner.indicator.BaseIndicator;

/** The banner's page as "current/total" in a dark rounded box; nothing for a single page. */
public class NumIndicator extends BaseIndicator {
    private final int width;
    private final int height;
    private final RectF box = new RectF();

    public NumIndicator(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // Box size in dp turned into px: 36 by 18 dp is 72 by 36 px at density 2.
        width = (int) (36 * density);
        height = (int) (18 * density);
        // Uses scaledDensity so the text follows the user's font scale setting.
        mPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = config.getIndicatorSize();
        // With zero or one page nothing is drawn, though the view keeps its measured size.
        if (count <= 1) return;
        box.set(0, 0, width, height);
        mPaint.setColor(Color.parseColor("#66000000"));
        // The corner radius is half the height, so both ends are full half circles.
        canvas.drawRoundRect(box, height / 2f, height / 2f, mPaint);
        mPaint.setColor(Color.WHITE);
        // Centres the text vertically: ascent is negative, so subtracting half of descent plus
        // ascent puts the baseline just below the middle.
        float baseline = height / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
        // The position is 0-based, hence the +1: the third of five pages reads 3/5.
        canvas.drawText((config.getCurrentPosition() + 1) + "/" + count, width / 2f, baseline, mPaint);
    }
}
