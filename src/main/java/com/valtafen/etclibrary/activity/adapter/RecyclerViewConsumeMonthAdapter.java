/*
 * Shows one month's consumption records in a RecyclerView, with an optional header view at
 * position 0 and an optional footer at the last position. getItemCount adds one slot for each
 * attached view, and record positions map to monthTradeDetail by subtracting one when a header is
 * set. setMonthData stores the month summary that the header is bound from and adds that month's
 * trade details. Record rows are inflated into a shared binding field that the MonthViewHolder
 * constructor reads. A tap on a row goes through this adapter's onClick to the registered
 * OnItemClickListener2, which gets the list index and the record.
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
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.ConsumeListItemBinding;
import com.valtafen.etclibrary.binding.ItemHeaderConsumeMonthBinding;
import com.valtafen.etclibrary.entity.AccDealDetailBean;
import com.valtafen.etclibrary.entity.AppSdkQueryAccountSumDetailEntity;
import com.valtafen.etclibrary.utils.ClientInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewConsumeMonthAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * View types returned by getItemViewType and checked again in createMonthViewHolder and
     * bindMonthViewHolder.
     */
    public static final int TYPE_HEADER = 0;  //說明是帶有Header的
    public static final int TYPE_FOOTER = 1;  //說明是帶有Footer的
    public static final int TYPE_ITEM = 2;  //說明是不帶有header和footer的
    private Context context;
    private List<AccDealDetailBean> monthTradeDetail = new ArrayList<>();
    /**
     * Must have the year in characters 0 to 3 and the month in characters 5 and 6, because the
     * header binding reads substring(0, 4) and substring(5, 7).
     */
    private String month;
    private AppSdkQueryAccountSumDetailEntity monthData;
    private View mHeaderView;
    private View mFooterView;
    private ItemHeaderConsumeMonthBinding itemHeaderConsumeMonthBinding;
    /**
     * Last inflated record binding; it is valid only for the MonthViewHolder built right after
     * that inflate.
     */
    private ConsumeListItemBinding activityAppSdkConsumeListItemBinding;
    private OnItemClickListener2 onItemClick;

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports an insert at 0 because getItemCount now counts the header slot.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // mFooterView is already set here, so getItemCount includes the footer and getItemCount()
        // - 1 is its position.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_ITEM;
        }
        if (position == 0 && mHeaderView != null) {
            return TYPE_HEADER;
        }
        // With 5 records and both views the count is 7, so position 0 is the header, 6 is the
        // footer and 1 to 5 are records.
        if (position == getItemCount() - 1 && mFooterView != null) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    //根据ViewType的类型创建item布局,初始化ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMonthViewHolder(parent, viewType);
    }

    public MonthViewHolder createMonthViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the caller's views directly. A viewType with no matching
        // view falls through to an inflated record row.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new MonthViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            //说明需要footer holder,直接返回footer holder头布局
            return new MonthViewHolder(mFooterView);
        }
        // The binding must be assigned before the holder is built, since the constructor copies
        // its views out of this field.
        activityAppSdkConsumeListItemBinding = ConsumeListItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new MonthViewHolder(activityAppSdkConsumeListItemBinding.getRootView());
    }

    public RecyclerViewConsumeMonthAdapter(Context context) {
        this.context = context;
    }

    //绑定数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMonthViewHolder((MonthViewHolder) holder, position);
    }

    //重新定义绑定数据
    public void bindMonthViewHolder(MonthViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            //说明是ITEM布局
            if (holder instanceof MonthViewHolder) {
                // Converts the adapter position to a list index, so position 3 with a header reads
                // index 2.
                int newPos = (mHeaderView == null) ? position : position - 1;
                AccDealDetailBean accDealDetailBean = monthTradeDetail.get(newPos);
                // Both branches fill the same fields and differ at most in the colour constant
                // passed to tvAmount. tvTime receives the formatted fee and tvStatus the trade
                // time.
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
                //设置点击事件
                holder.layoutItem.setOnClickListener(this);
                //将位置保存在Tag中，以便点击时进行获取
                holder.layoutItem.setTag(position);
            }
        } else if (getItemViewType(position) == TYPE_HEADER) {
            // The header binding is rebuilt from the header view on every bind. Without month data
            // the header is left untouched and its visibility is not changed.
            itemHeaderConsumeMonthBinding = ItemHeaderConsumeMonthBinding.bind(getHeaderView());
            if (monthData == null) {
                return;
            }
            // Template placeholders are replaced in turn with the year, the month, the record
            // count and the formatted total fee.
            itemHeaderConsumeMonthBinding.totalData.setText(StringCrypt.decrypt("")
                    .replace(StringCrypt.decrypt(""), month.substring(0, 4))
                    .replace(StringCrypt.decrypt(""), month.substring(5, 7))
                    .replace(StringCrypt.decrypt(""), "" + monthData.getSumCount())
                    .replace(StringCrypt.decrypt(""), ClientInfoUtils.formatAmount(monthData.getSumFee())));
            itemHeaderConsumeMonthBinding.wayCount.setText(monthData.getWayCount() + StringCrypt.decrypt(""));
            itemHeaderConsumeMonthBinding.wayFee.setText(ClientInfoUtils.formatAmount(monthData.getWayFee()) + StringCrypt.decrypt(""));
            itemHeaderConsumeMonthBinding.developCount.setText(monthData.getDevelopCount() + StringCrypt.decrypt(""));
            itemHeaderConsumeMonthBinding.developFee.setText(ClientInfoUtils.formatAmount(monthData.getDevelopFee()) + StringCrypt.decrypt(""));
            // The header is made visible only after its month data has been written.
            itemHeaderConsumeMonthBinding.getRootView().setVisibility(View.VISIBLE);
        }
    }

    //获取长度
    @Override
    public int getItemCount() {
        if (mHeaderView == null && mFooterView == null) {
            return monthTradeDetail.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return monthTradeDetail.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return monthTradeDetail.size() + 1;
        } else {
            return monthTradeDetail.size() + 2;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.etclibrary_lyt_consume_record_item) {
            int position = (int) v.getTag();
            // onItemClick must be set before any row is tapped, since it is called with no null
            // check. With a header, tag 4 reports index 3 and the record at index 3.
            onItemClick.click(mHeaderView == null ? position : position - 1, mHeaderView == null ? monthTradeDetail.get(position) : monthTradeDetail.get(position - 1));
        }
    }

    public void setMonthData(AppSdkQueryAccountSumDetailEntity entity, String month) {
        monthData = entity;
        this.month = month;
        // The first load adopts the entity's list by reference, and later loads append to it, so
        // calling again for the same month duplicates its records unless clearMonthData runs
        // first.
        if (monthTradeDetail == null || monthTradeDetail.size() == 0) {
            monthTradeDetail = entity.getTradeDetail();
        } else {
            monthTradeDetail.addAll(entity.getTradeDetail());
        }
        notifyDataSetChanged();
    }

    public void clearMonthData() {
        // Empties the list in place, which may be the list adopted from an entity. month and
        // monthData are kept, so a header still shows the last summary.
        monthTradeDetail.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener2 mOnItemClick) {
        onItemClick = mOnItemClick;
    }

    public interface OnItemClickListener2 {

        void click(int pos, AccDealDetailBean accDealDetailBean);

    }

    public class MonthViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout layoutItem;
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvSubtitle;
        private TextView tvStatus;
        private TextView tvAmount;
        private ImageView ivIcon;

        public MonthViewHolder(View view) {
            //处理ViewHolder是HeaderView或者FootView的情况
            super(view);
            // Header and footer holders leave every row field null; only record rows fill them
            // from the binding.
            if (view == mHeaderView) {
                return;
            }
            if (view == mFooterView) {
                return;
            }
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
