/*
 * Draws a tick as two connected anti-aliased strokes scaled to the view's size, so it grows with
 * the view and needs no image resource.
 */
package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The green tick of a success dialog. */
public class AppSdkEtcSuccessTickView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AppSdkEtcSuccessTickView(Context context) {
        this(context, null);
    }

    public AppSdkEtcSuccessTickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF4CAF50);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is 4dp in pixels.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // In a 100x100 view the tick runs from (20,50) down to (42,72), then up to (80,30). The
        // second stroke starts where the first ends, so the lines join.
        canvas.drawLine(w * 0.2f, h * 0.5f, w * 0.42f, h * 0.72f, paint);
        canvas.drawLine(w * 0.42f, h * 0.72f, w * 0.8f, h * 0.3f, paint);
    }
}
