// Stand-in for androidx.viewbinding:viewbinding (not served by the registry): the interface that the
// checked-in ViewBinding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();

    // The ETC library's screens ask their bindings for the root under this name.
    default View getRootView() {
        return getRoot();
    }

    // ... and, in other screens, under this one.
    default View getRootLayout() {
        return getRoot();
    }
}
