/*
 * Assigns the eight TextView fields declared directly on HealthRepairBaseProvider, not those of
 * its ViewHolder, by looking them up in the given source when constructed; unbind clears them. It
 * mirrors HealthRepairBaseProvider$ViewHolder_ViewBinding id for id, so the source it is given
 * must contain all eight ids as TextViews.
 */
package com.elnorex.SHMechanics.ui.provider;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;

public class HealthRepairBaseProvider_ViewBinding<T extends HealthRepairBaseProvider> implements Unbinder {
  protected T target;

  public HealthRepairBaseProvider_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws through ButterKnife if the source lacks the id or the view found is not a
    // TextView.
    target.tvVehicleplatenumber = finder.findRequiredViewAsType(source, R.id.tv_vehicleplatenumber, "field 'tvVehicleplatenumber'", TextView.class);
    target.tvBrand = finder.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvVehicletype = finder.findRequiredViewAsType(source, R.id.tv_vehicletype, "field 'tvVehicletype'", TextView.class);
    target.tvPower = finder.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
    target.tvManufacturedate = finder.findRequiredViewAsType(source, R.id.tv_manufacturedate, "field 'tvManufacturedate'", TextView.class);
    target.tvRegisterdate = finder.findRequiredViewAsType(source, R.id.tv_registerdate, "field 'tvRegisterdate'", TextView.class);
    target.tvVin = finder.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.tvEngineno = finder.findRequiredViewAsType(source, R.id.tv_engineno, "field 'tvEngineno'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVehicleplatenumber = null;
    target.tvBrand = null;
    target.tvVehicletype = null;
    target.tvPower = null;
    target.tvManufacturedate = null;
    target.tvRegisterdate = null;
    target.tvVin = null;
    target.tvEngineno = null;

    // Once target is null, this binding keeps no reference to the provider.
    this.target = null;
  }
}
