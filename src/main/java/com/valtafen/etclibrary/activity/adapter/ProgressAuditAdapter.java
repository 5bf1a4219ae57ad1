/*
 * Lists the progress audit steps of one AppSdkAuditListEntity in a RecyclerView, one row per entry
 * of getProgressAuditDetail(). Rows are inflated through a view binding held in a field, and the
 * ProgressViewHolder constructor reads that field, so inflating and building the holder must stay
 * in that order. Binding chooses the description format from the entity's type, then an icon and
 * text colour from the step's process status, each matched against decrypted constants.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.ItemRecyclerViewMineProgressChildBinding;
import com.valtafen.etclibrary.entity.AppSdkAuditListEntity;

class ProgressAuditAdapter extends RecyclerView.Adapter {

    private Context context;
    private AppSdkAuditListEntity entity;
    /**
     * Holds only the binding inflated most recently; it matches the holder being constructed at
     * that moment and no other.
     */
    private ItemRecyclerViewMineProgressChildBinding itemRecyclerViewMineProgressChildBinding;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProgressViewHolder(parent, viewType);
    }

    public ProgressViewHolder createProgressViewHolder(ViewGroup parent, int viewType) {
        // Must run before the ProgressViewHolder is built, because its constructor copies views
        // from this field, not from the view passed to it.
        itemRecyclerViewMineProgressChildBinding = ItemRecyclerViewMineProgressChildBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ProgressViewHolder(itemRecyclerViewMineProgressChildBinding.getRootView());
    }

    public ProgressAuditAdapter(Context context, AppSdkAuditListEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProgressViewHolder((ProgressViewHolder) holder, position);
    }

    public void bindProgressViewHolder(ProgressViewHolder holder, int position) {
        AppSdkAuditListEntity.ProgressAuditDetailBean progressAuditDetailBean = entity.getProgressAuditDetail().get(position);
        // When the type matches, rows are numbered from 1, so position 0 shows 1, a decrypted
        // separator and the description, and the status icon is shown. Otherwise the plain
        // description is shown and the icon is hidden.
        if (TextUtils.equals(entity.getType(), StringCrypt.decrypt(""))) {
            holder.tvBusinessDesc.setText((position + 1) + StringCrypt.decrypt("") + progressAuditDetailBean.getBussinessDes());
            holder.ivBusinessStatus.setVisibility(View.VISIBLE);
        } else {
            holder.tvBusinessDesc.setText(progressAuditDetailBean.getBussinessDes());
            holder.ivBusinessStatus.setVisibility(View.GONE);
        }
        // processStatus must not be null, since equals is called on it directly.
        String processStatus = progressAuditDetailBean.getProcessStatus();
        if (processStatus.equals(StringCrypt.decrypt(""))) {
            holder.ivBusinessStatus.setImageResource(R.mipmap.svw_icon_progress_list_process_status_success);
            holder.tvBusinessDesc.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
        } else if (processStatus.equals(StringCrypt.decrypt(""))) {
            holder.ivBusinessStatus.setImageResource(R.mipmap.svw_icon_progress_list_process_status_warning);
            holder.tvBusinessDesc.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
        } else if (processStatus.equals(StringCrypt.decrypt(""))) {
            holder.ivBusinessStatus.setImageResource(R.mipmap.svw_icon_progress_list_process_status_error);
            holder.tvBusinessDesc.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
        } else {
            // Unmatched statuses clear the icon with resource 0, so a recycled row keeps no icon
            // from an earlier bind.
            holder.ivBusinessStatus.setImageResource(0);
            holder.tvBusinessDesc.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
        }
    }

    @Override
    public int getItemCount() {
        // The entity is fixed at construction, so the count changes only if that entity's own list
        // changes.
        return entity.getProgressAuditDetail().size();
    }

    class ProgressViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvBusinessDesc;
        private final ImageView ivBusinessStatus;

        public ProgressViewHolder(View view) {
            super(view);
            tvBusinessDesc = itemRecyclerViewMineProgressChildBinding.tvBusinessDesc;
            ivBusinessStatus = itemRecyclerViewMineProgressChildBinding.ivBusinessStatus;
        }
    }
}
