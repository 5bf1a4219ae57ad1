/*
 * Finds the eight TextViews of a HealthRepairBaseProvider.ViewHolder in the inflated row and
 * assigns them in the constructor; unbind sets them to null and releases the holder. The
 * ViewHolder constructor reaches this code through ButterKnife.bind, so layout_health_repair_base
 * must define every id looked up here.
 */
package com.elnorex.SHMechanics.ui.provider;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;

public class HealthRepairBaseProvider$ViewHolder_ViewBinding<T extends HealthRepairBaseProvider.ViewHolder> implements Unbinder {
  protected T target;

  public HealthRepairBaseProvider$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view that is not a TextView, makes ButterKnife
    // throw, and the error quotes the field name given.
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
    // Only the first unbind succeeds; after it, target is null and this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVehicleplatenumber = null;
    target.tvBrand = null;
    target.tvVehicletype = null;
    target.tvPower = null;
    target.tvManufacturedate = null;
    target.tvRegisterdate = null;
    target.tvVin = null;
    target.tvEngineno = null;

    // Releasing target lets the holder be collected independently of this binding.
    this.target = null;
  }
}
