/*
 * Lists plate numbers from AppSdkAgentDriverVehicleEntity search results, one text view per row,
 * and reports row taps to an ItemClickListener. Unlike the sibling adapters, the listener is not a
 * constructor argument and is supplied through setRecycleViewOnclickListener. The click handler
 * reads the listener field when a row is tapped, so a listener set after binding still takes
 * effect. createItemViewHolder stores the binding in a field that the holder constructor reads
 * right away.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.binding.SearchVehicleResultItemBinding;
import com.valtafen.etclibrary.entity.AppSdkAgentDriverVehicleEntity;
import com.valtafen.etclibrary.listener.ItemClickListener;

import java.util.ArrayList;

public class VehicleSearchResultAdapter extends RecyclerView.Adapter{
    /** 数据集合 */
    private ArrayList<AppSdkAgentDriverVehicleEntity> agentDriverVehicleEntities;
    /** 监听器接口 */
    private ItemClickListener recycleViewOnclickListener;
    /**
     * Binding of the row being created; overwritten on each inflation and consumed by the holder
     * constructor.
     */
    private SearchVehicleResultItemBinding activtySearchVehicleResultItemBinding;

    /** 初始化接口 */
    public VehicleSearchResultAdapter(ArrayList<AppSdkAgentDriverVehicleEntity> agentDriverVehicleEntities) {
        // Only the data is taken here; the listener stays unset until its setter is called.
        this.agentDriverVehicleEntities = agentDriverVehicleEntities;
    }
    /** 设置数据 */
    public void setAgentDriverVehicleEntities(ArrayList<AppSdkAgentDriverVehicleEntity> agentDriverVehicleEntities) {
        this.agentDriverVehicleEntities = agentDriverVehicleEntities;
        // Swapping the list rebinds every visible row.
        this.notifyDataSetChanged();
    }
    /** 创建ViewHolder */
    public VehicleSearchResultViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates by layout id, then wraps with bind(); attachToParent is false because
        // RecyclerView adds the row.
        activtySearchVehicleResultItemBinding = SearchVehicleResultItemBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.activty_search_vehicle_result_item , parent, false));
        return new VehicleSearchResultViewHolder(activtySearchVehicleResultItemBinding.getRootView());
    }

    /** 绑定数据到ViewHolder */
    public void bindItemViewHolder(@NonNull VehicleSearchResultViewHolder holder, final int position) {
        holder.tvVehiclePlate.setText(agentDriverVehicleEntities.get(position).getPlateNumber());
        // The anonymous listener captures the final position and looks up the adapter's listener
        // field only on click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycleViewOnclickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return agentDriverVehicleEntities.size();
    }

    public void setRecycleViewOnclickListener(ItemClickListener recycleViewOnclickListener) {
        // Replacing the listener affects already-bound rows too, because each click reads this
        // field.
        this.recycleViewOnclickListener = recycleViewOnclickListener;
    }

    /** ViewHolder类 */
    public class VehicleSearchResultViewHolder extends RecyclerView.ViewHolder {
        /** 车辆牌照编号控件 */
        private TextView tvVehiclePlate;

        public VehicleSearchResultViewHolder(@NonNull View itemView) {
            super(itemView);
            // Reads from the adapter's binding field, so it must run right after
            // createItemViewHolder inflates.
            tvVehiclePlate = activtySearchVehicleResultItemBinding.plateText;
        }
    }

    /** 获取ViewHolder对象 */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /** 绑定ViewHolder到视图 */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns VehicleSearchResultViewHolder
        // instances.
        bindItemViewHolder((VehicleSearchResultViewHolder) holder, position);
    }
}
