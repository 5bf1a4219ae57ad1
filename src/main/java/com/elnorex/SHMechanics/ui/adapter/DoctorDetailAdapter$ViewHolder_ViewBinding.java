/*
 * Fills each @BindView field of DoctorDetailAdapter.ViewHolder from the source view and clears
 * them again on unbind. Every lookup uses findOptionalViewAsType, so a field whose id is absent
 * from the inflated layout is left null instead of failing. That is what lets one holder type
 * serve both the head and the answer layouts. unbind may be called once; a second call throws.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.widget.CircleImageView;

public class DoctorDetailAdapter$ViewHolder_ViewBinding<T extends DoctorDetailAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind then sets it to null and uses that as its
   * already-unbound marker.
   */
  protected T target;

  public DoctorDetailAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivLogo = finder.findOptionalViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
    target.tvName = finder.findOptionalViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = finder.findOptionalViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStatus = finder.findOptionalViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvContent = finder.findOptionalViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.lvItem = finder.findOptionalViewAsType(source, R.id.lv_item, "field 'lvItem'", RecyclerView.class);
    target.tvBrand = finder.findOptionalViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvType = finder.findOptionalViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvAnswer = finder.findOptionalViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.ivAnswerLogo = finder.findOptionalViewAsType(source, R.id.iv_answer_logo, "field 'ivAnswerLogo'", CircleImageView.class);
    target.tvAnswerName = finder.findOptionalViewAsType(source, R.id.tv_answer_name, "field 'tvAnswerName'", TextView.class);
    target.tvAnswerDate = finder.findOptionalViewAsType(source, R.id.tv_answer_date, "field 'tvAnswerDate'", TextView.class);
    target.tvAnswerContent = finder.findOptionalViewAsType(source, R.id.tv_answer_content, "field 'tvAnswerContent'", TextView.class);
    target.llItem = finder.findOptionalViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.tvAdopt = finder.findOptionalViewAsType(source, R.id.tv_adopt, "field 'tvAdopt'", TextView.class);
    target.tvIsadopt = finder.findOptionalViewAsType(source, R.id.tv_isadopt, "field 'tvIsadopt'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so any later call throws IllegalStateException
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting every view field to null drops the holder's references to the views it was bound to.
    target.ivLogo = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvStatus = null;
    target.tvContent = null;
    target.lvItem = null;
    target.tvBrand = null;
    target.tvType = null;
    target.tvAnswer = null;
    target.ivAnswerLogo = null;
    target.tvAnswerName = null;
    target.tvAnswerDate = null;
    target.tvAnswerContent = null;
    target.llItem = null;
    target.tvAdopt = null;
    target.tvIsadopt = null;

    // Marks this binding as used up, which arms the check above for any later call.
    this.target = null;
  }
}
