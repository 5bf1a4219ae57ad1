/*
 * Lists consumption records in a RecyclerView with no header or footer, so the adapter position
 * equals the list index. Each row is inflated into a binding field that the RecordViewHolder
 * constructor reads, and then its time and status views get the regular typeface. addTradeDetails
 * adopts or appends batches of records and clearTradeDetails empties them. A listener set through
 * setOnItemClickListener receives the tapped index and record.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.ConsumeListItemBinding;
import com.valtafen.etclibrary.entity.AccDealDetailBean;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.ClientInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewConsumeRecordAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<AccDealDetailBean> tradeDetail = new ArrayList<>();
    /**
     * Last inflated binding; it is valid only for the holder constructed right after that inflate.
     */
    private ConsumeListItemBinding activityAppSdkConsumeListItemBinding;
    private OnItemClickListener2 onItemClick;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecordViewHolder(parent, viewType);
    }

    public RecordViewHolder createRecordViewHolder(ViewGroup parent, int viewType) {
        activityAppSdkConsumeListItemBinding = ConsumeListItemBinding.inflate(LayoutInflater.from(context), parent, false);
        RecordViewHolder recordViewHolder = new RecordViewHolder(activityAppSdkConsumeListItemBinding.getRootView());
        // The typeface is set once per inflated row, not on each bind, because recycled rows keep
        // it.
        recordViewHolder.tvTime.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());
        recordViewHolder.tvStatus.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());

        return recordViewHolder;
    }

    public RecyclerViewConsumeRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRecordViewHolder((RecordViewHolder) holder, position);
    }

    public void bindRecordViewHolder(RecordViewHolder holder, int position) {
        AccDealDetailBean accDealDetailBean = tradeDetail.get(position);
        // Both branches fill the same fields and differ at most in the colour constant given to
        // tvAmount. tvTime shows the formatted fee and tvStatus the trade time.
        if (StringCrypt.decrypt("").equals(accDealDetailBean.getTxStatusColor())) {
            holder.tvTime.setText(ClientInfoUtils.formatAmount(accDealDetailBean.getFee()));
            holder.tvSubtitle.setText(accDealDetailBean.getProjectName());
            holder.tvStatus.setText(accDealDetailBean.getTradeTime());
            holder.tvTitle.setText(accDealDetailBean.getTradeName());
            holder.tvAmount.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
            holder.tvAmount.setText(accDealDetailBean.getTxStatus() + "");
            Glide.with(context).load(accDealDetailBean.getTradeIcon()).into(holder.ivIcon);
        } else {
            holder.tvTime.setText(ClientInfoUtils.formatAmount(accDealDetailBean.getFee()));
            holder.tvSubtitle.setText(accDealDetailBean.getProjectName());
            holder.tvStatus.setText(accDealDetailBean.getTradeTime());
            holder.tvTitle.setText(accDealDetailBean.getTradeName());
            holder.tvAmount.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
            holder.tvAmount.setText(accDealDetailBean.getTxStatus() + "");
            Glide.with(context).load(accDealDetailBean.getTradeIcon()).into(holder.ivIcon);
        }

        // The listener is checked at bind time, so rows bound while none is set get no click
        // handler from this bind until they are bound again.
        if (null != onItemClick) {
            // The handler reads the onItemClick field when it fires, so it reaches whichever
            // listener is current at click time.
            holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time, so the record reported is whatever sits
                    // at that index when the tap happens.
                    onItemClick.onItemClick(position, tradeDetail.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return tradeDetail.size();
    }

    public void addTradeDetails(List<AccDealDetailBean> tradeDetails) {
        // The first batch is adopted by reference, and later batches are appended to it, which
        // also grows the list the caller first passed in.
        if (tradeDetail == null || tradeDetail.size() == 0) {
            tradeDetail = tradeDetails;
        } else {
            tradeDetail.addAll(tradeDetails);
        }
        notifyDataSetChanged();
    }

    public void clearTradeDetails() {
        // The list is null only if addTradeDetails was handed null.
        if (null != tradeDetail) {
            tradeDetail.clear();
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener2 mOnItemClick) {
        this.onItemClick = mOnItemClick;
    }

    public interface OnItemClickListener2 {

        void onItemClick(int pos, AccDealDetailBean accDealDetailBean);

    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;
        private final TextView tvTime;
        private final TextView tvSubtitle;
        private final TextView tvStatus;
        private final TextView tvAmount;
        private final LinearLayout layoutItem;
        private final ImageView ivIcon;

        public RecordViewHolder(View view) {
            super(view);
            tvTitle = activityAppSdkConsumeListItemBinding.tvTitle;
            tvSubtitle = activityAppSdkConsumeListItemBinding.tvSubtitle;
            tvTime = activityAppSdkConsumeListItemBinding.tvTime;
            tvStatus = activityAppSdkConsumeListItemBinding.tvStatus;
            tvAmount = activityAppSdkConsumeListItemBinding.tvAmount;
            layoutItem = activityAppSdkConsumeListItemBinding.layoutItem;
            ivIcon = activityAppSdkConsumeListItemBinding.ivIcon;
        }
    }
}
