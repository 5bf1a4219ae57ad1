/*
 * Shows one vehicle record per row using the item_health layout. The row displays the VIN, plate
 * number, engine number and brand.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.content.Context;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.model.beanpo.UserVehiclePO;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class HealthAdapter extends SuperBaseAdapter<UserVehiclePO> {

    public HealthAdapter(Context context, List<UserVehiclePO> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserVehiclePO item, final int position) {
        // The view id tv_engine_number receives the plate number, and tv_fadong receives the
        // engine number.
        holder.setText(R.id.tv_vin, item.vin)
                .setText(R.id.tv_engine_number, item.vehicleplatenumber)
                .setText(R.id.tv_fadong, item.engineno);
        // A null brand is written as an empty string, so a recycled row does not keep the brand of
        // an earlier vehicle.
        if (item.brand != null) {
            holder.setText(R.id.tv_brand, item.brand);
        } else {
            holder.setText(R.id.tv_brand, "");
        }
    }

    @Override
    protected int getItemViewLayoutId(int viewType, UserVehiclePO item) {
        return R.layout.item_health;
    }
}
