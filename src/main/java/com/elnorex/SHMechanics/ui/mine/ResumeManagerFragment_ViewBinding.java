/*
 * Binds the views of a ResumeManagerFragment layout to its fields after the base class binding
 * runs. It wires a debounced click on the cancel text to the fragment's no-argument onViewClicked.
 * unbind later clears each bound field and detaches that listener. The clicked view is kept in a
 * field of this binding, so the listener can still be removed after the fragment's own reference
 * is nulled.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseFragment_ViewBinding;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class ResumeManagerFragment_ViewBinding<T extends ResumeManagerFragment> extends BaseFragment_ViewBinding<T> {
    private View tvCancleView;

    public ResumeManagerFragment_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        target.etAuto = finder.findRequiredViewAsType(source, R.id.et_auto, "field 'etAuto'", AutoCompleteTextView.class);
        // The description names both the field and the click method, so a missing view reports
        // both in its error.
        View view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
        target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        // Kept here so unbind can remove the click listener without relying on target.tvCancle,
        // which unbind clears first.
        tvCancleView = view;
        // DebouncingOnClickListener forwards a tap to doClick, so onViewClicked runs from here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rlAuto = finder.findRequiredViewAsType(source, R.id.rl_auto, "field 'rlAuto'", RelativeLayout.class);
        target.tvResumeView = finder.findRequiredViewAsType(source, R.id.tv_resume_view, "field 'tvResumeView'", TextView.class);
        target.llResumeView = finder.findRequiredViewAsType(source, R.id.ll_resume_view, "field 'llResumeView'", LinearLayout.class);
        target.recycleView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the target reachable whatever the base unbind does with
        // this.target.
        T target = this.target;
        super.unbind();

        target.etAuto = null;
        target.tvCancle = null;
        target.rlAuto = null;
        target.tvResumeView = null;
        target.llResumeView = null;
        target.recycleView = null;

        // Removing the listener drops the anonymous class's hold on the fragment, so the view no
        // longer reaches it.
        tvCancleView.setOnClickListener(null);
        tvCancleView = null;
    }
}
