/*
 * Lists RepairContent records in the item_health_repair layout, showing company name, settle date
 * and repair mileage for each row. setRepairRecord replaces the adapter's copy of the records
 * without notifying RecyclerView. Taps on the row's llItem container, not on the whole itemView,
 * pass the record's repairbasicinfoId to the listener set through setOnItemClickListener.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.model.bean.RepairContent;

import java.util.ArrayList;
import java.util.List;

public class RepairRecordAdapter extends RecyclerView.Adapter<RepairRecordAdapter.ViewHolder> {
    private List<RepairContent> repairContents = new ArrayList<>();
    private Context context;

    /**
     * Copies the records, so the caller's list can change without affecting the rows; a null list
     * throws from addAll after the old records are cleared.
     */
    public void setRepairRecord(List<RepairContent> repairContentList) {
        this.repairContents.clear();
        this.repairContents.addAll(repairContentList);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_health_repair, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RepairContent repairContent = repairContents.get(position);
        holder.tvName.setText(repairContent.companyname);
        // The settle date goes into tvCode and the mileage into tvNum, so these view names do not
        // match what they show.
        holder.tvCode.setText(repairContent.settledate);
        holder.tvNum.setText(repairContent.repairmileage);
        // Only llItem gets a click listener here; itemView itself has none.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Only the int id leaves the adapter, so the listener must find any further
                    // details itself.
                    onItemClickListener.onItem(repairContent.repairbasicinfoId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return repairContents.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItem(int repairbasicinfoId);
    }

}
