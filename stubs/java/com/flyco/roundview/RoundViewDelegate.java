// Stand-in for FlycoRoundView's RoundViewDelegate (not served by the registry): draws its view's
// background as a rounded rectangle with a fill, a stroke and pressed-state colours.
package com.flyco.roundview;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * Every setter rebuilds the background at once, a pressed shape is added only when a press colour
 * was set (Integer.MAX_VALUE marks unset), and any single-corner radius above zero overrides the
 * common one; the constructor takes only the view, so nothing is read from layout XML, unlike
 * FlycoRoundView's delegate.
 */
public class RoundViewDelegate {
    private final View view;
    private int backgroundColor;
    private int backgroundPressColor = Integer.MAX_VALUE;
    private int strokeColor;
    private int strokePressColor = Integer.MAX_VALUE;
    private int strokeWidth;
    private int cornerRadius;
    private boolean isRadiusHalfHeight;
    private int cornerRadiusTL, cornerRadiusTR, cornerRadiusBL, cornerRadiusBR;

    public RoundViewDelegate(View view) {
        this.view = view;
    }

    public void setBackgroundColor(int color) { backgroundColor = color; setBgSelector(); }
    public void setBackgroundPressColor(int color) { backgroundPressColor = color; setBgSelector(); }
    public void setStrokeColor(int color) { strokeColor = color; setBgSelector(); }
    public void setStrokePressColor(int color) { strokePressColor = color; setBgSelector(); }
    /** Stroke width in dp. */
    public void setStrokeWidth(int dp) { strokeWidth = dp2px(dp); setBgSelector(); }
    /** Corner radius in dp. */
    public void setCornerRadius(int dp) { cornerRadius = dp2px(dp); setBgSelector(); }
    /** Corner radii of single corners in dp; any of them set replaces the common radius. */
    public void setCornerRadius_TL(int dp) { cornerRadiusTL = dp2px(dp); setBgSelector(); }
    public void setCornerRadius_TR(int dp) { cornerRadiusTR = dp2px(dp); setBgSelector(); }
    public void setCornerRadius_BL(int dp) { cornerRadiusBL = dp2px(dp); setBgSelector(); }
    public void setCornerRadius_BR(int dp) { cornerRadiusBR = dp2px(dp); setBgSelector(); }
    public void setIsRadiusHalfHeight(boolean halfHeight) { isRadiusHalfHeight = halfHeight; setBgSelector(); }
    public boolean isRadiusHalfHeight() { return isRadiusHalfHeight; }
    public int getBackgroundColor() { return backgroundColor; }
    public int getBackgroundPressColor() { return backgroundPressColor; }
    public int getStrokeColor() { return strokeColor; }
    public int getCornerRadius() { return cornerRadius; }

    /** Called by the round views when their size changes, for the half-height radius. */
    public void setBgSelector() {
        StateListDrawable bg = new StateListDrawable();
        if (backgroundPressColor != Integer.MAX_VALUE || strokePressColor != Integer.MAX_VALUE) {
            bg.addState(new int[]{android.R.attr.state_pressed}, shape(
                    backgroundPressColor == Integer.MAX_VALUE ? backgroundColor : backgroundPressColor,
                    strokePressColor == Integer.MAX_VALUE ? strokeColor : strokePressColor));
        }
        bg.addState(new int[]{}, shape(backgroundColor, strokeColor));
        view.setBackground(bg);
    }

    private GradientDrawable shape(int color, int stroke) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(ColorStateList.valueOf(color));
        if (cornerRadiusTL > 0 || cornerRadiusTR > 0 || cornerRadiusBL > 0 || cornerRadiusBR > 0) {
            d.setCornerRadii(new float[]{cornerRadiusTL, cornerRadiusTL, cornerRadiusTR, cornerRadiusTR,
                    cornerRadiusBR, cornerRadiusBR, cornerRadiusBL, cornerRadiusBL});
        } else {
            d.setCornerRadius(isRadiusHalfHeight ? view.getHeight() / 2f : cornerRadius);
        }
        d.setStroke(strokeWidth, stroke);
        return d;
    }

    private int dp2px(float dp) {
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
