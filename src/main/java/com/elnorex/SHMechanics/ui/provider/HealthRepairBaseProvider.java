/*
 * Shows one vehicle (UserVehicleBO) as a row of eight text fields from layout_health_repair_base.
 * Each ViewHolder binds its own views. onBindViewHolder copies four model fields directly and
 * writes an empty string for engine number, power, registration date and manufacture date when
 * they are null. The provider also declares its own eight @BindView fields, which have a separate
 * generated binding (HealthRepairBaseProvider_ViewBinding). Those fields are filled only if the
 * provider itself is bound, and onBindViewHolder never reads them.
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
import com.elnorex.SHMechanics.model.bean.UserVehicleBO;

import me.drakeet.multitype.ItemViewProvider;

public class HealthRepairBaseProvider extends ItemViewProvider<UserVehicleBO, HealthRepairBaseProvider.ViewHolder> {
    /**
     * These provider-level fields share ids and names with the ViewHolder's fields but are
     * separate variables; only HealthRepairBaseProvider_ViewBinding assigns them.
     */
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_engineno)
    TextView tvEngineno;
    @BindView(R.id.tv_manufacturedate)
    TextView tvManufacturedate;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.tv_registerdate)
    TextView tvRegisterdate;
    @BindView(R.id.tv_vehicleplatenumber)
    TextView tvVehicleplatenumber;
    @BindView(R.id.tv_vehicletype)
    TextView tvVehicletype;
    @BindView(R.id.tv_vin)
    TextView tvVin;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false; the RecyclerView attaches the row.
        return new ViewHolder(inflater.inflate(R.layout.layout_health_repair_base, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserVehicleBO model) {
        // Plate number, VIN, brand and vehicle type are set as given. The four fields below fall
        // back to an empty string when null.
        holder.tvVehicleplatenumber.setText(model.vehicleplatenumber);
        holder.tvVin.setText(model.vin);
        holder.tvBrand.setText(model.brand);
        holder.tvVehicletype.setText(model.vehicletype);
        //发动机号
        if (model.engineno!=null){
            holder.tvEngineno.setText(model.engineno);
        }else {
            holder.tvEngineno.setText("");
        }
        //功率
        if (model.power!=null){
            holder.tvPower.setText(model.power);
        }else {
            holder.tvPower.setText("");
        }
        //登记时间
        if (model.registerdate!=null){
            holder.tvRegisterdate.setText(model.registerdate);
        }else {
            holder.tvRegisterdate.setText("");
        }
        //制造日期
        if (model.manufacturedate!=null){
            holder.tvManufacturedate.setText(model.manufacturedate);
        }else {
            holder.tvManufacturedate.setText("");
        }
    }

    /**
     * Holds the views that onBindViewHolder writes to. ButterKnife.bind in the constructor fills
     * them through HealthRepairBaseProvider$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_power)
        TextView tvPower;
        @BindView(R.id.tv_vehicleplatenumber)
        TextView tvVehicleplatenumber;
        @BindView(R.id.tv_vin)
        TextView tvVin;
        @BindView(R.id.tv_engineno)
        TextView tvEngineno;
        @BindView(R.id.tv_registerdate)
        TextView tvRegisterdate;
        @BindView(R.id.tv_brand)
        TextView tvBrand;
        @BindView(R.id.tv_vehicletype)
        TextView tvVehicletype;
        @BindView(R.id.tv_manufacturedate)
        TextView tvManufacturedate;

        public ViewHolder(View itemView) {
            super(itemView);
            // The lookups run here, once per inflated row, before the first onBindViewHolder call.
            ButterKnife.bind(this, itemView);
        }
    }
}
