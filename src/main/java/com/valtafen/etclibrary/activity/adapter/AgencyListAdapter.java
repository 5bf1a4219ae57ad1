/*
 * Binds a caller-owned list of AgencyListAdapter branch entities to a RecyclerView. Each row shows
 * the branch name and the agent name. When the row has an install code, it also shows that code
 * and a clickable image that reports the row position to the ItemClickListener. RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which forward to createItemViewHolder and
 * bindItemViewHolder. createItemViewHolder stores the freshly inflated binding in a field that the
 * AgencyViewHolder constructor reads at once, so inflation must come right before construction.
 * setAppSdkMechaniseBranchEntities swaps the list and redraws everything, while refreshItem
 * redraws a single row.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.ItemRecyclerViewAgencyListBinding;
import com.valtafen.etclibrary.entity.AppSdkMechaniseBranchEntity;
import com.valtafen.etclibrary.listener.ItemClickListener;

import java.util.ArrayList;

public class AgencyListAdapter extends RecyclerView.Adapter{
    /** 数据集合 */
    private ArrayList<AppSdkMechaniseBranchEntity> appSdkMechaniseBranchEntities;
    /** 监听器接口实例 */
    private ItemClickListener recycleViewOnclickListener;
    /**
     * Binding of the most recently inflated row; each inflation overwrites it, so it only
     * describes the holder being built between createItemViewHolder and the AgencyViewHolder
     * constructor.
     */
    private ItemRecyclerViewAgencyListBinding itemRecyclerViewAgencyListBinding;

    /** 初始化接口 */
    public AgencyListAdapter(ArrayList<AppSdkMechaniseBranchEntity> appSdkMechaniseBranchEntities, ItemClickListener recycleViewOnclickListener) {
        // The list is kept by reference, so later changes the caller makes to it appear after a
        // notify call.
        this.appSdkMechaniseBranchEntities = appSdkMechaniseBranchEntities;
        this.recycleViewOnclickListener = recycleViewOnclickListener;
    }

    /** 创建ViewHolder */
    public AgencyViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        itemRecyclerViewAgencyListBinding = ItemRecyclerViewAgencyListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The field must be assigned above before this constructor runs, since the holder pulls
        // its views from that field rather than from the passed view.
        return new AgencyViewHolder(itemRecyclerViewAgencyListBinding.getRootView());
    }

    /** 绑定数据到ViewHolder */
    public void bindItemViewHolder(@NonNull AgencyViewHolder holder, int position) {
        holder.tvAgencyName.setText(appSdkMechaniseBranchEntities.get(position).getBranchName());
        // The agent name is shown after a prefix returned by StringCrypt.decrypt.
        holder.tvAgencyCode.setText(StringCrypt.decrypt("") + appSdkMechaniseBranchEntities.get(position).getAgentName());
        String installCode = appSdkMechaniseBranchEntities.get(position).getInstallCode();
        // A null or empty install code hides the remark with INVISIBLE, which keeps its layout
        // space, and removes the image with GONE, which frees it.
        if (TextUtils.isEmpty(installCode)) {
            holder.tvAgencyRemark.setVisibility(View.INVISIBLE);
            holder.imgSelect.setVisibility(View.GONE);
        } else {
            holder.tvAgencyRemark.setVisibility(View.VISIBLE);
            holder.tvAgencyRemark.setText(StringCrypt.decrypt("") + installCode);
            holder.imgSelect.setVisibility(View.VISIBLE);
            // The lambda captures the position this row was bound at, and that index is what the
            // listener receives.
            holder.imgSelect.setOnClickListener(v -> recycleViewOnclickListener.onItemClick(v, position));
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the current list, so a null list passed in would throw
        // here.
        return appSdkMechaniseBranchEntities.size();
    }
    /** 设置数据 */
    public void setAppSdkMechaniseBranchEntities(ArrayList<AppSdkMechaniseBranchEntity> appSdkMechaniseBranchEntities) {
        this.appSdkMechaniseBranchEntities = appSdkMechaniseBranchEntities;
        // No diff is computed, so every visible row is rebound.
        this.notifyDataSetChanged();
    }

    /** 刷新指定位置的Item */
    public void refreshItem(int position) {
        // Rebinds only that row, so an entity changed in place in the shared list is redrawn
        // without touching the others.
        this.notifyItemChanged(position);
    }

    public ArrayList<AppSdkMechaniseBranchEntity> getAppSdkMechaniseBranchEntities() {
        // Returns the same list object the adapter renders from.
        return appSdkMechaniseBranchEntities;
    }

    /** ViewHolder类 */
    class AgencyViewHolder extends RecyclerView.ViewHolder {
        /** 机构名称控件 */
        final TextView tvAgencyName;
        /** 经办人名称控件 */
        final TextView tvAgencyCode;
        /** 安装码控件 */
        final TextView tvAgencyRemark;
        /** 图片控件 */
        final ImageView imgSelect;

        public AgencyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The holder reads the adapter's binding field, not itemView, which is why it depends
            // on createItemViewHolder having just inflated this row.
            tvAgencyName = itemRecyclerViewAgencyListBinding.branchName;
            tvAgencyCode = itemRecyclerViewAgencyListBinding.agentName;
            tvAgencyRemark = itemRecyclerViewAgencyListBinding.installCode;
            imgSelect = itemRecyclerViewAgencyListBinding.imgRefresh;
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
        // The cast holds because onCreateViewHolder only ever returns AgencyViewHolder instances.
        bindItemViewHolder((AgencyViewHolder)  holder, position);
    }
}
