// Stand-in for the dropdownmenu library (com.example.dropdownmenu, not served): the station
// search form of the drop-down menu.
package com.example.dropdownmenu;

import android.content.Context;
import android.util.AttributeSet;

public class MStationDropDownMenu extends DropDownMenu {
    public MStationDropDownMenu(Context context) {
        super(context);
    }

    public MStationDropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
