/*
 * Runs the base binding, then fills HealthDetailActivity's single list view through a required
 * typed lookup. unbind() clears that field after the base unbind.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;

public class HealthDetailActivity_ViewBinding<T extends HealthDetailActivity> extends BaseActivity_ViewBinding<T> {
    public HealthDetailActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);

        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local so its field can still be cleared after super.unbind() has
        // run.
        T target = this.target;

        super.unbind();
        target.recyclerView = null;
    }
}
