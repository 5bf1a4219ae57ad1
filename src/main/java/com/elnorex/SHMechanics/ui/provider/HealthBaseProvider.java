/*
 * Shows one repair record (RepairBasicinfoPO) as a row of eight text fields. onCreateViewHolder
 * inflates layout_health_base, and the ViewHolder constructor binds its TextViews through the
 * generated binding. onBindViewHolder then copies each model field into its TextView, overwriting
 * whatever a recycled holder showed before.
 */
package com.elnorex.SHMechanics.ui.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.model.beanpo.RepairBasicinfoPO;

import me.drakeet.multitype.ItemViewProvider;

public class HealthBaseProvider extends ItemViewProvider<RepairBasicinfoPO, HealthBaseProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_health_base, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RepairBasicinfoPO model) {
        // Each model field goes straight to setText with no formatting or null substitution,
        // unlike the four fields that HealthRepairBaseProvider handles with explicit null checks.
        holder.tvCompanyname.setText(model.companyname);
        holder.tvCostlistcode.setText(model.costlistcode);
        holder.tvFaultdescription.setText(model.faultdescription);
        holder.tvRepairdate.setText(model.repairdate);
        holder.tvRepairmileage.setText(model.repairmileage);
        holder.tvSettledate.setText(model.settledate);
        holder.tvVehicleplatenumber.setText(model.vehicleplatenumber);
        holder.tvVin.setText(model.vin);
    }

    /**
     * The eight fields are package-private so that the generated
     * HealthBaseProvider$ViewHolder_ViewBinding can assign them directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_companyname)
        TextView tvCompanyname;
        @BindView(R.id.tv_costlistcode)
        TextView tvCostlistcode;
        @BindView(R.id.tv_vin)
        TextView tvVin;
        @BindView(R.id.tv_repairdate)
        TextView tvRepairdate;
        @BindView(R.id.tv_repairmileage)
        TextView tvRepairmileage;
        @BindView(R.id.tv_settledate)
        TextView tvSettledate;
        @BindView(R.id.tv_vehicleplatenumber)
        TextView tvVehicleplatenumber;
        @BindView(R.id.tv_faultdescription)
        TextView tvFaultdescription;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means every TextView is set before onBindViewHolder first
            // reads it.
            ButterKnife.bind(this, itemView);

        }
    }

}
