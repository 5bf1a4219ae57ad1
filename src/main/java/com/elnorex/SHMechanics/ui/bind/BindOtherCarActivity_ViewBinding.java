/*
 * Connects BindOtherCarActivity's annotated fields and click method to the views in its layout,
 * after the base binding has run. The text fields and the choose row are looked up as required
 * views and cast to their declared types. The choose row and the commit button both send clicks to
 * clickView. unbind clears the fields and removes both listeners, so the views no longer hold the
 * activity.
 */
package com.elnorex.SHMechanics.ui.bind;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;

public class BindOtherCarActivity_ViewBinding<T extends BindOtherCarActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131689730;

  private View view2131689732;

  public BindOtherCarActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvCar = finder.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", EditText.class);
    target.tvRelationShip = finder.findRequiredViewAsType(source, R.id.tv_relationship, "field 'tvRelationShip'", TextView.class);
    View view;
    // The choose row is used twice, as a field and as a click source, so it is looked up once and
    // then cast for the field.
    view = finder.findRequiredView(source, R.id.ln_choose, "field 'lnChoose' and method 'clickView'");
    target.lnChoose = finder.castView(view, R.id.ln_choose, "field 'lnChoose'", LinearLayout.class);
    view2131689730 = view;
    // ButterKnife's debouncing listener drops a click that comes too soon after the previous one,
    // which limits repeated dialogs or requests from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The commit button has no field on the activity; only its listener is bound.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'clickView'");
    view2131689732 = view;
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

    target.tvPhone = null;
    target.tvCar = null;
    target.tvRelationShip = null;
    target.lnChoose = null;

    // Clearing the listeners releases the anonymous classes that point back to the target.
    view2131689730.setOnClickListener(null);
    view2131689730 = null;
    view2131689732.setOnClickListener(null);
    view2131689732 = null;
  }
}
