/*
 * Lists vehicles from one of two lists. The list is picked by the same comparison of
 * EtcSdkSettings.getCachedStringL() in getItemCount, bindViewHolder and clearData. Each row shows
 * the plate's first character, the rest of the gap-formatted plate, a type line and a picture
 * loaded with Glide. createItemViewHolder inflates the row binding into a shared field that
 * VehicleViewHolder reads from, so each holder must be built right after that inflate. Each
 * constructor fills only one list, and the other stays null until its setter is called.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.ItemRecyclerViewMineVehicalListBinding;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkCurrentUserAllVehicles;
import com.valtafen.etclibrary.entity.AppSdkMechaniseBranchVehicleEntity;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.ClientInfoUtils;

import java.util.ArrayList;

public class AllVehicleListAdapter extends  RecyclerView.Adapter{

    /**
     * The list used when the cached-string comparison matches. It is null when the two-argument
     * constructor built the adapter.
     */
    private ArrayList<AppSdkCurrentUserAllVehicles> appSdkCurrentUserAllVehiclesGlobal;
    /**
     * The list used when the comparison does not match. It is null when the one-argument
     * constructor built the adapter.
     */
    private ArrayList<AppSdkMechaniseBranchVehicleEntity> appSdkAgentDriverAllVehicleEntities;


    /**
     * When true, rows in the matching branch show the bill-information view with its own click
     * handler.
     */
    private boolean title;

    private ItemClickListener recycleViewOnclickListener;


    /**
     * Replaced on every createItemViewHolder call. Only the holder built right after each inflate
     * may read it.
     */
    private ItemRecyclerViewMineVehicalListBinding itemRecyclerViewMineVehicalListBinding;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is not checked. It holds because every holder this adapter creates comes from
        // createItemViewHolder.
        bindViewHolder((VehicleViewHolder)holder, position);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public AllVehicleListAdapter(ArrayList<AppSdkCurrentUserAllVehicles> appSdkCurrentUserAllVehiclesGlobal) {
        this.appSdkCurrentUserAllVehiclesGlobal = appSdkCurrentUserAllVehiclesGlobal;
    }



    public AllVehicleListAdapter(ArrayList<AppSdkMechaniseBranchVehicleEntity> appSdkAgentDriverAllVehicleEntities, boolean title) {
        this.appSdkAgentDriverAllVehicleEntities = appSdkAgentDriverAllVehicleEntities;
        this.title = title;
    }

    public AllVehicleListAdapter.VehicleViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        //先把布局加载进来
        itemRecyclerViewMineVehicalListBinding = ItemRecyclerViewMineVehicalListBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);//绑定item布局
        // The holder is built straight after the inflate because its constructor reads the shared
        // binding field, not the view passed in.
        AllVehicleListAdapter.VehicleViewHolder orderViewHolder = new AllVehicleListAdapter.VehicleViewHolder(itemRecyclerViewMineVehicalListBinding.getRootView());//viewholder绑定根布局

        //将数字字体设置为自定义的
        final Typeface vwRegularTypeface = AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface();
        // The typeface is set through the binding field rather than the holder. Both refer to the
        // same new row at this point.
        itemRecyclerViewMineVehicalListBinding.tvCarNum.setTypeface(vwRegularTypeface);

        return orderViewHolder;
    }


    public void bindViewHolder(AllVehicleListAdapter.VehicleViewHolder holder, int position) {

        if (recycleViewOnclickListener !=null){
            // The lambda captures position at bind time, so a click reports the row's index as of
            // its last bind. Rows bound before a listener was set get no click handler.
            holder.itemView.setOnClickListener(view -> recycleViewOnclickListener.onItemClick(view, position));
        }

        // This test must match the one in getItemCount, so that position indexes the same list the
        // count came from.
        if(StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())){
            final AppSdkCurrentUserAllVehicles appSdkCurrentUserAllVehicles = appSdkCurrentUserAllVehiclesGlobal.get(position);
            // The plate's first character goes in its own view. substring(0, 1) throws on an empty
            // plate.
            holder.tvCarProvince .setText(appSdkCurrentUserAllVehicles.getPlateNumber().substring(0, 1));
            // Shows formatWithGap's output with its first character dropped, because that
            // character is already shown on its own.
            holder.tvCarNum .setText(ClientInfoUtils.formatWithGap(appSdkCurrentUserAllVehicles.getPlateNumber()).substring(1));
            // The type text is a prefix from StringCrypt.decrypt followed by the vehicle type.
            holder.tvCarType .setText(StringCrypt.decrypt("")+appSdkCurrentUserAllVehicles.getVehicleType());
            Glide.with(holder.itemView.getContext()).load(appSdkCurrentUserAllVehicles.getVehicleImageUrl()).into(holder.ivCar);

        }else {
            // Same steps as the branch above, using the other list and its entity type.
            final AppSdkMechaniseBranchVehicleEntity appSdkAgentDriverAllVehicleEntity = appSdkAgentDriverAllVehicleEntities.get(position);
            holder.tvCarProvince .setText(appSdkAgentDriverAllVehicleEntity.getPlateNumber().substring(0, 1));
            holder.tvCarNum .setText(ClientInfoUtils.formatWithGap(appSdkAgentDriverAllVehicleEntity.getPlateNumber()).substring(1));
            holder.tvCarType .setText(StringCrypt.decrypt("")+appSdkAgentDriverAllVehicleEntity.getVehicleType());
            Glide.with(holder.itemView.getContext()).load(appSdkAgentDriverAllVehicleEntity.getVehicleImageUrl()).into(holder.ivCar);
        }

        if(StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())){
            // With title set, the bill view is made visible and its click goes to onItemBind.
            if(title){
                holder.tvBillInformation.setVisibility(View.VISIBLE);
                holder.tvBillInformation.setOnClickListener(view -> recycleViewOnclickListener.onItemBind(appSdkAgentDriverAllVehicleEntities.get(position)));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The same test as in bindViewHolder. The chosen list must not be null, or size() throws.
        if(StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())){
            return appSdkCurrentUserAllVehiclesGlobal.size();
        }
        return appSdkAgentDriverAllVehicleEntities.size();
    }

    public void setAppSdkCurrentUserAllVehiclesGlobal(ArrayList<AppSdkCurrentUserAllVehicles> appSdkCurrentUserAllVehiclesGlobal) {
        // The adapter keeps the caller's list itself, so later changes to it show on the next
        // notify. Every row is redrawn now.
        this.appSdkCurrentUserAllVehiclesGlobal = appSdkCurrentUserAllVehiclesGlobal;
        notifyDataSetChanged();
    }


    public void setAppSdkAgentDriverAllVehicleEntities(ArrayList<AppSdkMechaniseBranchVehicleEntity> appSdkAgentDriverAllVehicleEntities) {
        // Keeps the caller's list itself and redraws every row.
        this.appSdkAgentDriverAllVehicleEntities = appSdkAgentDriverAllVehicleEntities;
        notifyDataSetChanged();
    }

    public void clearData(){
        if(StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())){
            // Empties the held list in place, which also empties the caller's list, since both are
            // the same object.
            appSdkCurrentUserAllVehiclesGlobal.clear();
        }else {
            appSdkAgentDriverAllVehicleEntities.clear();
        }
        notifyDataSetChanged();
    }

    public void setRecycleViewOnclickListener(ItemClickListener recycleViewOnclickListener) {
        // Must be set before rows bind. Rows bound earlier keep no item click handler.
        this.recycleViewOnclickListener = recycleViewOnclickListener;
    }

    public ArrayList<AppSdkMechaniseBranchVehicleEntity> getAppSdkAgentDriverAllVehicleEntities() {
        // Returns the held list itself, not a copy.
        return appSdkAgentDriverAllVehicleEntities;
    }

    public ArrayList<AppSdkCurrentUserAllVehicles> getAppSdkCurrentUserAllVehiclesGlobal() {
        // Returns the held list itself, not a copy.
        return appSdkCurrentUserAllVehiclesGlobal;
    }

    /**
     * An inner, non-static class, so it can read the adapter's current binding field.
     */
    public class VehicleViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivCar;
        private final TextView tvCarProvince;
        private final TextView tvCarNum;
        private final TextView tvCarType;
        private final TextView tvBillInformation;
        public VehicleViewHolder(View view) {
            super(view);
            // These reads use the binding field, not the view argument. Right after the inflate in
            // createItemViewHolder, both belong to the same row.
            ivCar = itemRecyclerViewMineVehicalListBinding.ivCar;
            tvCarProvince  = itemRecyclerViewMineVehicalListBinding.tvCarProvince;
            tvCarNum  = itemRecyclerViewMineVehicalListBinding.tvCarNum;
            tvCarType  = itemRecyclerViewMineVehicalListBinding.tvCarType;
            tvBillInformation  = itemRecyclerViewMineVehicalListBinding.tvBillInformation;
        }
    }



}
