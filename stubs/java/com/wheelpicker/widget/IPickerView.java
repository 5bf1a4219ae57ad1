// Stand-in for the wheelpicker library's IPickerView (not served by the registry): a picker that
// can be placed in a layout as a view, with the look a wheel may take (pickers that don't draw a
// wheel keep the defaults).
package com.wheelpicker.widget;

import android.view.View;

public interface IPickerView {
    View asView();

    default void setTextColor(int color) { }

    default void setVisibleItemCount(int count) { }

    default void setTextSize(int size) { }

    default void setItemSpace(int space) { }

    default void setLineColor(int color) { }

    default void setLineWidth(int width) { }

    default void setShadow(int gravity, int factor) { }

    default void setScrollMoveFactor(float factor) { }

    default void setScrollAnimFactor(float factor) { }

    default void setScrollOverOffset(int offset) { }
}
