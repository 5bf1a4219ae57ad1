/*
 * Shows search results as single-line rows whose text is each entity's prefix followed by its
 * name. Row taps are reported, with the tapped view and position, to the ItemClickListener given
 * in the constructor. Replacing the data through setMechaniseAgentEntities redraws the whole list,
 * and getMechaniseAgentEntities returns that same list, so callers can map a reported position
 * back to its entity.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.binding.ItemRecyclerViewManagerSearchBinding;
import com.valtafen.etclibrary.entity.AppSdkMechaniseAgentEntity;
import com.valtafen.etclibrary.listener.ItemClickListener;

import java.util.ArrayList;

/**
 * 适配器（机构列表搜索...）
 *
 */
@SuppressLint("NotifyDataSetChanged")
public class MechaniseAgentAdapter extends RecyclerView.Adapter<MechaniseAgentAdapter.MechaniseAgentViewHolder> {

    /**
     * Binding of the most recently inflated row, read by the holder constructor that follows.
     */
    private ItemRecyclerViewManagerSearchBinding itemRecyclerViewManagerSearchBinding;

    private ArrayList<AppSdkMechaniseAgentEntity> appSdkMechaniseAgentEntities;
    /**
     * Not null-checked when a row is tapped, so the constructor must receive a non-null listener
     * for taps to work.
     */
    private ItemClickListener recycleViewOnclickListener;

    public MechaniseAgentAdapter(ArrayList<AppSdkMechaniseAgentEntity> list,ItemClickListener itemClickListener) {
        appSdkMechaniseAgentEntities = list;
        recycleViewOnclickListener = itemClickListener;
    }

    @NonNull
    @Override
    public MechaniseAgentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemRecyclerViewManagerSearchBinding = ItemRecyclerViewManagerSearchBinding.inflate(LayoutInflater.from(parent.getContext()), parent,false);
        return new MechaniseAgentViewHolder(itemRecyclerViewManagerSearchBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull MechaniseAgentViewHolder mechaniseAgentViewHolder, @SuppressLint("RecyclerView") final int position) {
        String strText;
        // Plain string concatenation, so a null prefix or name shows up as the text "null".
        strText = appSdkMechaniseAgentEntities.get(position).getPrefix() + appSdkMechaniseAgentEntities.get(position).getName();

        mechaniseAgentViewHolder.nameView.setText(strText);
        // The position is captured at bind time, and the lambda is replaced each time the row is
        // rebound.
        mechaniseAgentViewHolder.itemLayout.setOnClickListener(view -> recycleViewOnclickListener.onItemClick(view, position));
    }

    @Override
    public int getItemCount() {
        return appSdkMechaniseAgentEntities.size();
    }

    class MechaniseAgentViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final LinearLayout itemLayout;


        /**
         * Takes its views from the adapter's binding field, so it must be built right after
         * onCreateViewHolder inflates.
         */
        public MechaniseAgentViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemRecyclerViewManagerSearchBinding.managerText;
            itemLayout = itemRecyclerViewManagerSearchBinding.searchLayout;
        }
    }


    /**
     * 绑定新的数据源
     */
    public void setMechaniseAgentEntities(ArrayList<AppSdkMechaniseAgentEntity> list) {
        // Replaces the reference and rebinds every visible row.
        appSdkMechaniseAgentEntities = list;
        notifyDataSetChanged();
    }

    /**
     * 获取数据
     */
    public ArrayList<AppSdkMechaniseAgentEntity> getMechaniseAgentEntities() {
        // Returns the live list the adapter renders.
        return appSdkMechaniseAgentEntities;
    }
}
