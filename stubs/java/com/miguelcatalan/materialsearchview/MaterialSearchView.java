// Stand-in for MaterialSearchView (com.miguelcatalan.materialsearchview), not served: a search
// box over the toolbar, hidden until shown.
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

public class MaterialSearchView extends FrameLayout {
    private final EditText input;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        addView(input);
        setVisibility(GONE);
    }

    public void showSearch() {
        setVisibility(VISIBLE);
        input.requestFocus();
    }

    public void closeSearch() {
        // This only hides the box and keeps the typed text; the library's closeSearch also clears
        // the text and tells its close listener.
        setVisibility(GONE);
    }

    public boolean isSearchOpen() {
        return getVisibility() == VISIBLE;
    }
}
