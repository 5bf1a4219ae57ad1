/*
 * Connects ReportActivity's @BindView fields and @OnClick handler to the views in its layout. The
 * constructor finds each view by id, casts it to the field's declared type and stores it on the
 * activity. The type label and the submit button also get click listeners that forward to
 * onViewClicked. The two clickable views are kept in fields so unbind can remove their listeners
 * after nulling every bound field on the activity.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;

public class ReportActivity_ViewBinding<T extends ReportActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the type label view so unbind can detach its click listener.
   */
  private View view2131689822;

  /**
   * Holds the submit button view so unbind can detach its click listener.
   */
  private View view2131689715;

  public ReportActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    view2131689822 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etUnitName = finder.findRequiredViewAsType(source, R.id.et_unit_name, "field 'etUnitName'", EditText.class);
    target.etInvolveCar = finder.findRequiredViewAsType(source, R.id.et_involve_car, "field 'etInvolveCar'", EditText.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etLinkTel = finder.findRequiredViewAsType(source, R.id.et_link_tel, "field 'etLinkTel'", EditText.class);
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = finder.findRequiredView(source, R.id.ll_rewuest, "field 'llRewuest' and method 'onViewClicked'");
    target.llRewuest = finder.castView(view, R.id.ll_rewuest, "field 'llRewuest'", Button.class);
    view2131689715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Keeps a local copy of the target before the base unbind runs, then uses it to clear each
    // bound field.
    T target = this.target;
    super.unbind();

    target.tvType = null;
    target.etTitle = null;
    target.etUnitName = null;
    target.etInvolveCar = null;
    target.etName = null;
    target.etLinkTel = null;
    target.etContent = null;
    target.llRewuest = null;

    view2131689822.setOnClickListener(null);
    view2131689822 = null;
    view2131689715.setOnClickListener(null);
    view2131689715 = null;
  }
}
