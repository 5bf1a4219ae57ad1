// Stand-in for Fragmentation (me.yokeyword.fragmentation), not served: a support-library Fragment
// told when it becomes visible to the user or stops being so (resumed and not hidden), and able to
// hide the soft keyboard; onLazyInitView comes once, before it is first visible.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SupportFragment extends Fragment {
    private boolean supportVisible;
    private boolean lazyInitDone;

    public void onLazyInitView(android.os.Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public final boolean isSupportVisible() {
        return supportVisible;
    }

    private void dispatchVisible(boolean visible) {
        if (visible == supportVisible) return;
        supportVisible = visible;
        if (visible && !lazyInitDone) {
            lazyInitDone = true;
            onLazyInitView(null);
        }
        if (visible) onSupportVisible();
        else onSupportInvisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) dispatchVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) dispatchVisible(!hidden);
    }

    protected void hideSoftInput() {
        View view = getView();
        if (view != null && getActivity() != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
