/*
 * Binds the vehicle-binding screen's views to its activity: it fills the activity's view fields
 * and sends clicks on the submit button and the plate input view to the activity's onViewClicked
 * handler. The constructor finds each view by id through the Finder. A missing view, or one of the
 * wrong type, fails with the quoted field description. unbind reverses this by clearing every
 * field and detaching both listeners.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;
import com.parkingwang.vehiclekeyboard.view.InputView;

public class BindVehicleActivity_ViewBinding<T extends BindVehicleActivity>
    extends BaseActivity_ViewBinding<T> {

  /**
   * Kept here so unbind can still detach the listener after the target's own field has been
   * nulled.
   */
  private View llRewuestView;
  private View inputViewView;

  public BindVehicleActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_rewuest, "field 'llRewuest' and method 'onViewClicked'");
    target.llRewuest = finder.castView(view, R.id.ll_rewuest, "field 'llRewuest'", Button.class);
    llRewuestView = view;
    // A debounced listener ignores rapid repeat taps. The shared handler is passed the view so it
    // can tell the two sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVin = finder.findRequiredViewAsType(source, R.id.et_vin, "field 'etVin'", EditText.class);
    view = finder.findRequiredView(source, R.id.input_view, "field 'inputView' and method 'onViewClicked'");
    target.inputView = finder.castView(view, R.id.input_view, "field 'inputView'", InputView.class);
    inputViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnVehicle = finder.findRequiredViewAsType(source, R.id.btn_vehicle, "field 'btnVehicle'", Button.class);
  }

  @Override
  public void unbind() {
    // Target is copied to a local before super.unbind, so the fields below can still be cleared
    // whatever the base class does with its reference.
    T target = this.target;

    super.unbind();
    target.llRewuest = null;
    target.etVin = null;
    target.inputView = null;
    target.btnVehicle = null;

    // Removing the anonymous listeners stops the views from keeping the activity reachable through
    // the captured target.
    llRewuestView.setOnClickListener(null);
    llRewuestView = null;
    inputViewView.setOnClickListener(null);
    inputViewView = null;
  }
}
