/*
 * Paints four translucent bands that leave a clear, centred frame. The frame spans the width less
 * a tenth on each side, and its height is two thirds of its width.
 */
package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Dims the OCR picture around the card's frame. */
public class AppSdkEtcFrameOverlayView extends View {
    private final Paint paint = new Paint();

    public AppSdkEtcFrameOverlayView(Context context) {
        this(context, null);
    }

    public AppSdkEtcFrameOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An alpha of 0x80 on black makes each band half-transparent.
        paint.setColor(0x80000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For w=1000 and h=1200: mw=100, the frame is 800 wide and 533 tall, and
        // mh=(1200-533)/2=333. That leaves x 100..900 and y 333..867 clear.
        int w = getWidth(), h = getHeight(), mw = w / 10, mh = (h - (w - 2 * mw) * 2 / 3) / 2;
        canvas.drawRect(0, 0, w, mh, paint);
        canvas.drawRect(0, h - mh, w, h, paint);
        canvas.drawRect(0, mh, mw, h - mh, paint);
        canvas.drawRect(w - mw, mh, w, h - mh, paint);
    }
}
