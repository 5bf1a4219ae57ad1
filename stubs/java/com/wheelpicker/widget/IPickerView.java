// Stand-in for the wheelpicker library (not served by the registry): a wheel's look.
package com.wheelpicker.widget;

import android.view.View;

public interface IPickerView {
    View asView();

    void setTextColor(int color);

    void setVisibleItemCount(int count);

    void setTextSize(int size);

    void setItemSpace(int space);

    void setLineColor(int color);

    void setLineWidth(int width);

    void setShadow(int gravity, int factor);

    void setScrollMoveFactor(float factor);

    void setScrollAnimFactor(float factor);

    void setScrollOverOffset(int offset);
}
