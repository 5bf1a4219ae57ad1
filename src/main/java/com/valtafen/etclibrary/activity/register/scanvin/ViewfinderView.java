/*
 * Draws everything in onDraw from the view's current size: a centred square scan window three
 * quarters of the shorter side, the area around it dimmed, and an L-shaped mark at each corner.
 * drawViewfinder only asks for a redraw, and the config is read just for the corner colour.
 */
package com.valtafen.etclibrary.activity.register.scanvin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valtafen.etclibrary.utils.ZxingConfig;

/** The frame drawn over the scanner's preview: a dimmed border and the corner marks. */
public final class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ZxingConfig config;
    private CameraManager cameraManager;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZxingConfig(ZxingConfig config) {
        this.config = config;
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void drawViewfinder() {
        invalidate();
    }

    public void recycleResources() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // Example: 1080 by 1920 px gives size 810, left 135 and top 555.
        int size = Math.min(w, h) * 3 / 4;
        int left = (w - size) / 2, top = (h - size) / 2;
        paint.setStyle(Paint.Style.FILL);
        // Four bands cover the top, bottom, left and right of the window, leaving its inside
        // undimmed.
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, w, top, paint);
        canvas.drawRect(0, top + size, w, h, paint);
        canvas.drawRect(0, top, left, top + size, paint);
        canvas.drawRect(left + size, top, w, top + size, paint);
        // getCornerColor is a colour resource id; with no config or an id of 0 a fixed colour
        // value is used.
        paint.setColor(config != null && config.getCornerColor() != 0
                ? ContextCompat.getColor(getContext(), config.getCornerColor()) : 0xFF057DFF);
        // Each corner mark is two bars a tenth of the window long and 8 px thick, not scaled by
        // density; with size 810 that is 81 by 8 px.
        int corner = size / 10, thick = 8;
        // Pairs in order top-left, top-right, bottom-left, bottom-right, the horizontal bar of
        // each pair first.
        canvas.drawRect(left, top, left + corner, top + thick, paint);
        canvas.drawRect(left, top, left + thick, top + corner, paint);
        canvas.drawRect(left + size - corner, top, left + size, top + thick, paint);
        canvas.drawRect(left + size - thick, top, left + size, top + corner, paint);
        canvas.drawRect(left, top + size - thick, left + corner, top + size, paint);
        canvas.drawRect(left, top + size - corner, left + thick, top + size, paint);
        canvas.drawRect(left + size - corner, top + size - thick, left + size, top + size, paint);
        canvas.drawRect(left + size - thick, top + size - corner, left + size, top + size, paint);
    }
}
