// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator), not served: a plain colour bar.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;

public class ColorBar implements ScrollBar {
    private final int color;
    private final int height;

    public ColorBar(Context context, int color, int height) {
        this.color = color;
        this.height = height;
    }

    @Override
    public int getColor() {
        return color;
    }

    public int getHeight() {
        return height;
    }
}
