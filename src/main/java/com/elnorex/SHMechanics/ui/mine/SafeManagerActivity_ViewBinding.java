/*
 * Binds the two clickable rows and the phone text of SafeManagerActivity to its fields after the
 * base class binding runs. Both rows get a debounced listener that passes the tapped view to the
 * activity's single onViewClicked, which tells the rows apart by id. The row views are also kept
 * in fields of this binding, so unbind can clear the activity's fields and then detach each
 * listener.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;

public class SafeManagerActivity_ViewBinding<T extends SafeManagerActivity> extends BaseActivity_ViewBinding<T> {
    private View rlLoginpssView;
    private View rlPhonenumberView;

    public SafeManagerActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        // The description names both the field and the method, so a missing row reports both in
        // its error.
        View view = finder.findRequiredView(source, R.id.rl_loginpss, "field 'rlLoginpss' and method 'onViewClicked'");
        target.rlLoginpss = finder.castView(view, R.id.rl_loginpss, "field 'rlLoginpss'", RelativeLayout.class);
        // Kept so unbind can remove this listener after target.rlLoginpss has been nulled.
        rlLoginpssView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on because the activity's handler switches on its id.
                target.onViewClicked(p0);
            }
        });
        target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        // The local view variable is reused here, and the first row is already kept in
        // rlLoginpssView, so reassigning it loses nothing.
        view = finder.findRequiredView(source, R.id.rl_phonenumber, "field 'rlPhonenumber' and method 'onViewClicked'");
        target.rlPhonenumber = finder.castView(view, R.id.rl_phonenumber, "field 'rlPhonenumber'", RelativeLayout.class);
        rlPhonenumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the target reachable whatever the base unbind does with
        // this.target.
        T target = this.target;
        super.unbind();

        target.rlLoginpss = null;
        target.tvPhone = null;
        target.rlPhonenumber = null;

        // Listeners are removed only after the fields are cleared, using the views kept in this
        // binding.
        rlLoginpssView.setOnClickListener(null);
        rlLoginpssView = null;
        rlPhonenumberView.setOnClickListener(null);
        rlPhonenumberView = null;
    }
}
