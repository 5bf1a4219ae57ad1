/*
 * Looks up the password-reset screen's views through Finder, stores them in the target activity's
 * fields, and sends clicks on iv_back, tv_code, tv_forget and iv_code to the activity's
 * onViewClicked. The constructor runs the base binding first and then each lookup. unbind()
 * reverses this by clearing the fields and detaching the four click listeners. It must follow the
 * constructor and run only once, because a second call would use the view fields it already set to
 * null.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;

public class ForgetPsdActivity_ViewBinding<T extends ForgetPsdActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * These four fields keep the clickable views so that unbind() can detach their listeners after
     * the target's own fields are cleared.
     */
    private View view2131689733;
    private View view2131689753;
    private View view2131689806;
    private View view2131689752;

    public ForgetPsdActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        View view;
        // A required lookup fails with an exception that quotes the description string when the
        // layout has no such id, so a layout change that drops a view is caught at bind time.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131689733 = view;
        // The debouncing listener drops extra clicks until the current one has been handled, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same onViewClicked with the clicked view, so the
                // activity has to tell them apart by view id.
                target.onViewClicked(p0);
            }
        });
        // These are typed lookups with no listener, so there is nothing to detach for them in
        // unbind().
        target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        view2131689753 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etPsdConfirm = finder.findRequiredViewAsType(source, R.id.et_psd_confirm, "field 'etPsdConfirm'", EditText.class);
        view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
        target.tvForget = finder.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
        view2131689806 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etImageCode = finder.findRequiredViewAsType(source, R.id.et_image_code, "field 'etImageCode'", EditText.class);
        view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
        target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
        view2131689752 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is kept in a local so its fields can still be cleared after super.unbind()
        // has run.
        T target = this.target;

        super.unbind();
        target.ivBack = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvCode = null;
        target.etPassword = null;
        target.etPsdConfirm = null;
        target.tvForget = null;
        target.etImageCode = null;
        target.ivCode = null;

        // Each anonymous listener captures the target, so it is removed here to stop the view
        // holding on to the activity.
        view2131689733.setOnClickListener(null);
        view2131689733 = null;
        view2131689753.setOnClickListener(null);
        view2131689753 = null;
        view2131689806.setOnClickListener(null);
        view2131689806 = null;
        view2131689752.setOnClickListener(null);
        view2131689752 = null;
    }
}
