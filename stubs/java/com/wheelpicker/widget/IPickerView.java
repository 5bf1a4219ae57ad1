// Stand-in for the wheelpicker library's IPickerView (not served by the registry): a picker that
// can be placed in a layout as a view.
package com.wheelpicker.widget;

import android.view.View;

public interface IPickerView {
    View asView();
}
