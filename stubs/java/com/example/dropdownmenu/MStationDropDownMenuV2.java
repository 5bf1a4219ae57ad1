// Stand-in for the dropdownmenu library (com.example.dropdownmenu, not served): the second form
// of the station search drop-down menu.
package com.example.dropdownmenu;

import android.content.Context;
import android.util.AttributeSet;

public class MStationDropDownMenuV2 extends DropDownMenu {
    public MStationDropDownMenuV2(Context context) {
        super(context);
    }

    public MStationDropDownMenuV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
