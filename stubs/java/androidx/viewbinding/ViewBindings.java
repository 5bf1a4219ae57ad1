// Stand-in for androidx.viewbinding:viewbinding (not served by the registry): the lookup that the
// checked-in ViewBinding classes use to find a layout's views.
package androidx.viewbinding;

import android.view.View;

public final class ViewBindings {
    private ViewBindings() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
