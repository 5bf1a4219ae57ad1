/*
 * Turns a grade number into a row of small square letter cells, one TextView per letter, and
 * rebuilds the whole row on each newLetter call.
 */
package com.seldenia.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A shop's credit grade as letters in a row: grade 1 is AAA, 2 AA, 3 A, 4 B, 5 C; any other grade
 * shows nothing.
 */
public class ALabelLinearLayout extends LinearLayout {
    private static final String[] LETTERS = {"AAA", "AA", "A", "B", "C"};

    public ALabelLinearLayout(Context context) {
        this(context, null);
    }

    public ALabelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Clears the old letters first, so a grade out of range leaves the row empty rather than
     * showing stale cells. Example: grade 2 picks LETTERS[1], "AA", and adds two cells.
     */
    public void newLetter(int grade) {
        removeAllViews();
        if (grade < 1 || grade > LETTERS.length) return;
        float density = getResources().getDisplayMetrics().density;
        for (char c : LETTERS[grade - 1].toCharArray()) {
            TextView tv = new TextView(getContext());
            tv.setText(String.valueOf(c));
            tv.setTextSize(10);
            tv.setTextColor(Color.WHITE);
            tv.setGravity(Gravity.CENTER);
            // Grades 1 to 3 share one background colour and grades 4 and 5 share another.
            tv.setBackgroundColor(grade <= 3 ? Color.parseColor("#FF813B") : Color.parseColor("#999999"));
            // Cell size and gap are dp scaled by density: at density 2 each cell is 28 px square
            // with a 4 px right margin.
            LayoutParams lp = new LayoutParams((int) (14 * density), (int) (14 * density));
            lp.rightMargin = (int) (2 * density);
            addView(tv, lp);
        }
    }
}
