/*
 * Fills ResumeManagerActivity's tab layout and view pager fields from the layout by id, and clears
 * both fields when unbound.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.SimpleActivity_ViewBinding;

public class ResumeManagerActivity_ViewBinding<T extends ResumeManagerActivity> extends SimpleActivity_ViewBinding<T> {
  public ResumeManagerActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpResume = finder.findRequiredViewAsType(source, R.id.vp_resume, "field 'vpResume'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Keeps a local copy of the target before the base unbind runs, then uses it to clear the two
    // fields.
    T target = this.target;
    super.unbind();

    target.tabLayout = null;
    target.vpResume = null;
  }
}
