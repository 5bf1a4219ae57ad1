// Stand-in for the dropdownmenu library (com.example.dropdownmenu, not served): the booking
// filter form of the drop-down menu, whose tabs can be put back to their default look.
package com.example.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class AppointmentDropDownMenu extends DropDownMenu {
    public AppointmentDropDownMenu(Context context) {
        super(context);
    }

    public AppointmentDropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts every tab back to the plain text colour. */
    public void resetDefaultStyle() {
        ViewGroup tabs = (ViewGroup) getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(Color.DKGRAY);
        }
    }
}
