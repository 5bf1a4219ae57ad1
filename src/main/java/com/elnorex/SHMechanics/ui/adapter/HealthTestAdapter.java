/*
 * Binds vehicle records into item_health rows through a plain RecyclerView adapter and a
 * chained-setText view holder. It shows the same fields as HealthAdapter. The list passed to the
 * constructor is kept by reference, so getItemCount and every bind read that same list.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.model.beanpo.UserVehiclePO;
import com.elnorex.SHMechanics.widget.deleteview.BaseViewHolder;

import java.util.List;

public class HealthTestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<UserVehiclePO> mList;

    public HealthTestAdapter(Context context, List<UserVehiclePO> list){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every view type gets the same row layout, because the view-type argument is ignored.
        return new BaseViewHolder(mInflater.inflate(R.layout.item_health, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((BaseViewHolder)viewHolder)
                .setText(R.id.tv_vin, mList.get(position).vin)
                .setText(R.id.tv_engine_number, mList.get(position).vehicleplatenumber)
                .setText(R.id.tv_fadong, mList.get(position).engineno);
        // A null brand becomes an empty string, which clears any brand left on a recycled row.
        if (mList.get(position).brand != null) {
            ((BaseViewHolder)viewHolder).setText(R.id.tv_brand, mList.get(position).brand);
        } else {
            ((BaseViewHolder)viewHolder).setText(R.id.tv_brand, "");
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list on every call, so the count follows changes the caller makes to
        // it.
        return mList.size();
    }
}
