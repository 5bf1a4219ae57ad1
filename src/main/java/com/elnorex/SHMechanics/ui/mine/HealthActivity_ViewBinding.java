/*
 * Binds HealthActivity's list view and add button, and sends clicks on the add button to the
 * activity's clickView. unbind() clears both fields and detaches the listener, so it must run
 * after the constructor and only once.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class HealthActivity_ViewBinding<T extends HealthActivity> extends BaseActivity_ViewBinding<T> {
    private View view2131689808;

    public HealthActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        View view;
        target.recycleView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", SuperRecyclerView.class);
        // The add button is looked up as a plain view first, so the same reference can be cast
        // into the field and also kept for removing its listener later.
        view = finder.findRequiredView(source, R.id.tv_add_health, "field 'tvAddHealth' and method 'clickView'");
        target.tvAddHealth = finder.castView(view, R.id.tv_add_health, "field 'tvAddHealth'", TextView.class);
        view2131689808 = view;
        // The debouncing listener passes only the first of several quick taps to clickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.recycleView = null;
        target.tvAddHealth = null;

        // The listener captures the target, so it is removed to stop the button holding on to the
        // activity.
        view2131689808.setOnClickListener(null);
        view2131689808 = null;
    }
}
