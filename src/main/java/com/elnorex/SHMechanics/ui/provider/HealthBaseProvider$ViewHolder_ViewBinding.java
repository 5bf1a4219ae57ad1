/*
 * Looks up the eight TextViews of a HealthBaseProvider.ViewHolder in its row view when
 * constructed, and sets all of them to null on unbind. The ids and field names here must match the
 * @BindView annotations in HealthBaseProvider.ViewHolder and the views in layout_health_base.
 */
package com.elnorex.SHMechanics.ui.provider;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;

public class HealthBaseProvider$ViewHolder_ViewBinding<T extends HealthBaseProvider.ViewHolder> implements Unbinder {
  protected T target;

  public HealthBaseProvider$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: if an id is missing or its view is not a TextView, ButterKnife
    // throws and names the quoted field in the error. So a layout change can break holder creation
    // for the whole row.
    target.tvCompanyname = finder.findRequiredViewAsType(source, R.id.tv_companyname, "field 'tvCompanyname'", TextView.class);
    target.tvCostlistcode = finder.findRequiredViewAsType(source, R.id.tv_costlistcode, "field 'tvCostlistcode'", TextView.class);
    target.tvVin = finder.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.tvRepairdate = finder.findRequiredViewAsType(source, R.id.tv_repairdate, "field 'tvRepairdate'", TextView.class);
    target.tvRepairmileage = finder.findRequiredViewAsType(source, R.id.tv_repairmileage, "field 'tvRepairmileage'", TextView.class);
    target.tvSettledate = finder.findRequiredViewAsType(source, R.id.tv_settledate, "field 'tvSettledate'", TextView.class);
    target.tvVehicleplatenumber = finder.findRequiredViewAsType(source, R.id.tv_vehicleplatenumber, "field 'tvVehicleplatenumber'", TextView.class);
    target.tvFaultdescription = finder.findRequiredViewAsType(source, R.id.tv_faultdescription, "field 'tvFaultdescription'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only the first unbind gets past this check, because it leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCompanyname = null;
    target.tvCostlistcode = null;
    target.tvVin = null;
    target.tvRepairdate = null;
    target.tvRepairmileage = null;
    target.tvSettledate = null;
    target.tvVehicleplatenumber = null;
    target.tvFaultdescription = null;

    // Dropping the reference releases the holder and makes any later unbind throw.
    this.target = null;
  }
}
