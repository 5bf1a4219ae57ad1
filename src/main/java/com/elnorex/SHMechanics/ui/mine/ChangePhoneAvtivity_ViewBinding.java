/*
 * Binds the phone-change screen's eight views to its activity fields. It sends clicks on the
 * submit button, SMS code link and captcha image to the one onViewClicked handler, which switches
 * on the view id. Each lookup goes through Finder and fails with the quoted description if the
 * view is missing or of the wrong type. unbind clears every field, then detaches the three
 * listeners through the views kept here.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;

public class ChangePhoneAvtivity_ViewBinding<T extends ChangePhoneAvtivity>
    extends BaseActivity_ViewBinding<T> {

  /**
   * References kept separately because unbind nulls the target's fields before removing listeners.
   */
  private View llRewuestView;
  private View tvCodeView;
  private View ivCodeView;

  public ChangePhoneAvtivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.tvNumbers = finder.findRequiredViewAsType(source, R.id.tv_numbers, "field 'tvNumbers'", TextView.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.phone, "field 'etPhone'", EditText.class);
    view = finder.findRequiredView(source, R.id.ll_rewuest, "field 'llRewuest' and method 'onViewClicked'");
    target.llRewuest = finder.castView(view, R.id.ll_rewuest, "field 'llRewuest'", Button.class);
    llRewuestView = view;
    // All three listeners pass the clicked view, since the shared handler picks its branch from
    // getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_oldpass, "field 'etPassword'", EditText.class);
    target.etImageCode = finder.findRequiredViewAsType(source, R.id.et_image_code, "field 'etImageCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
    target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    ivCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind, so the fields can still be cleared afterwards.
    T target = this.target;

    super.unbind();
    target.tvNumbers = null;
    target.etPhone = null;
    target.llRewuest = null;
    target.etCode = null;
    target.tvCode = null;
    target.etPassword = null;
    target.etImageCode = null;
    target.ivCode = null;

    // Detaching the anonymous listeners drops each view's hold on the activity through the
    // captured target.
    llRewuestView.setOnClickListener(null);
    llRewuestView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
  }
}
