/*
 * Shows AppSdkAuditListEntity records as rows, each with a plate number, a status text, a nested
 * RecyclerView built from the same entity by ProgressAuditAdapter, and an action button. The
 * button appears with its own label for two status codes and is otherwise GONE. Taps come back to
 * this adapter's onClick, which passes the row position stored in the button tag to the registered
 * listener. ProgressViewHolder takes its views from the binding field assigned just before in
 * createItemViewHolder, so that order must hold.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.ItemRecyclerViewMineProgressBinding;
import com.valtafen.etclibrary.entity.AppSdkAuditListEntity;
import com.valtafen.etclibrary.utils.ClientInfoUtils;

import java.util.List;

public class ProgressListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private List<AppSdkAuditListEntity> list;
    /**
     * Reassigned on every bind, so it refers only to the child adapter of the last row bound.
     */
    private ProgressAuditAdapter childAdapter;

    /**
     * Latest inflated row binding, read by the ProgressViewHolder constructor right after
     * inflation.
     */
    private ItemRecyclerViewMineProgressBinding itemRecyclerViewMineProgressBinding;

    private OnProgressItemClickListener onItemClick;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ProgressViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public ProgressListAdapter(Context context, List<AppSdkAuditListEntity> list) {
        this.context = context;
        this.list = list;
    }
    /**
     * Inflates without attaching to the parent, since RecyclerView attaches the view; viewType is
     * ignored.
     */
    public ProgressListAdapter.ProgressViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        //先把布局加载进来
        itemRecyclerViewMineProgressBinding = ItemRecyclerViewMineProgressBinding.inflate(LayoutInflater.from(context),parent,false);//绑定item布局
        ProgressListAdapter.ProgressViewHolder progressViewHolder = new ProgressListAdapter.ProgressViewHolder(itemRecyclerViewMineProgressBinding.getRootView());//viewholder绑定根布局
        return progressViewHolder;
    }

    public void bindViewHolder(ProgressListAdapter.ProgressViewHolder holder, int position) {
        AppSdkAuditListEntity item = list.get(position);
        holder.tvPlateNum.setText(ClientInfoUtils.formatWithGap(item.getPlateNumber()));
        // Listener and tag are set on each bind so a recycled button reports its new position.
        holder.button.setOnClickListener(this);
        holder.button.setTag(position);
        // Each bind gives the child list a new LinearLayoutManager and a new ProgressAuditAdapter
        // for this entity instead of reusing the previous ones.
        holder.recyclerviewChild.setLayoutManager(new LinearLayoutManager(context));
        childAdapter = new ProgressAuditAdapter(context, item);
        holder.recyclerviewChild.setAdapter(childAdapter);
        holder.tvStatus.setText(item.getStatusText());

        // the action button is shown only for two status codes
        if (TextUtils.equals(item.getStatusCode(), StringCrypt.decrypt(""))) {
            holder.button.setVisibility(View.VISIBLE);
            holder.button.setText(StringCrypt.decrypt(""));
        } else if (TextUtils.equals(item.getStatusCode(), StringCrypt.decrypt(""))) {
            holder.button.setVisibility(View.VISIBLE);
            holder.button.setText(StringCrypt.decrypt(""));
        } else {
            holder.button.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onClick(View v) {
        // Only the view with id button is handled, and the tap is dropped when no listener is set.
        if (v.getId() == R.id.button) {
            if (onItemClick != null) {
                int position = (int) v.getTag();
                onItemClick.onClickItem(v, position);
            }
        }
    }

    /**
     * Replaces the backing list and rebinds every visible row.
     */
    public void setList(List<AppSdkAuditListEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ProgressListAdapter.OnProgressItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Uses its view argument only for super; the fields come from the adapter's current binding.
     */
    class ProgressViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvPlateNum;
        private final TextView tvStatus;
        private final RecyclerView recyclerviewChild;
        private final TextView button;
        public ProgressViewHolder(View view) {
            super(view);
            this.tvPlateNum = itemRecyclerViewMineProgressBinding.tvPlateNum;
            this.tvStatus = itemRecyclerViewMineProgressBinding.tvStatus;
            this.recyclerviewChild = itemRecyclerViewMineProgressBinding.recyclerViewChild;
            this.button = itemRecyclerViewMineProgressBinding.button;
        }
    }

    public interface OnProgressItemClickListener { void onClickItem(View v, int position); }
}
