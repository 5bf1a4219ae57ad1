/*
 * Shows the whole list of repair records as one row that contains its own nested RecyclerView.
 * Each ViewHolder creates a RepairRecordAdapter once, and each bind replaces that adapter's
 * records and refreshes it. A tap inside the nested list travels from that adapter through the
 * ViewHolder to the listener set on this provider.
 */
package com.elnorex.SHMechanics.ui.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.model.bean.RepairContentList;
import com.elnorex.SHMechanics.ui.adapter.RepairRecordAdapter;

import me.drakeet.multitype.ItemViewProvider;

/**
 * The vehicle's repair records as one list row; a tap on a record reports its repairbasicinfoId.
 */
public class HealthRepairRecordProvider extends ItemViewProvider<RepairContentList, HealthRepairRecordProvider.ViewHolder> {
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_health_repair_record, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RepairContentList model) {
        // notifyDataSetChanged redraws the whole nested list, since the new records may share
        // nothing with those shown before.
        holder.adapter.setRepairRecord(model.repairContents);
        holder.adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItem(int repairbasicinfoId);
    }

    /**
     * Non-static so the adapter's callback can read the provider's listener field. That field is
     * read at tap time, so a listener set after the rows exist still receives taps.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final RepairRecordAdapter adapter = new RepairRecordAdapter();

        ViewHolder(View itemView) {
            super(itemView);
            RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_record);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new RepairRecordAdapter.OnItemClickListener() {
                @Override
                public void onItem(int repairbasicinfoId) {
                    if (onItemClickListener != null) onItemClickListener.onItem(repairbasicinfoId);
                }
            });
        }
    }
}
