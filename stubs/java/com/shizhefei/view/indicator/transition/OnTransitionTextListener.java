// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator), not served: colours and sizes
// a tab's text by how selected it is.
package com.shizhefei.view.indicator.transition;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class OnTransitionTextListener implements Indicator.OnTransitionListener {
    private int selectColor, unSelectColor;
    private float selectSize, unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // The colour switches at 0.5 rather than blending between the two colours as the
            // library's listener does.
            tv.setTextColor(selectPercent >= 0.5f ? selectColor : unSelectColor);
            if (selectSize > 0) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        unSelectSize + (selectSize - unSelectSize) * selectPercent);
            }
        }
    }
}
