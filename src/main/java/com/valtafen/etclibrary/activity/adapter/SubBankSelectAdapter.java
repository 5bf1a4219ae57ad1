/*
 * Shows SubListBean entries as a selectable list. A tap on a row sends the item to
 * ItemClickListener.onItemBind, then redraws the previously tapped row and the new one. Binding
 * stores the item as the plain tag and under tag_first, and stores the position under tag_second;
 * onClick reads only the keyed tags. The check marker shows each item's isSelected flag, which the
 * adapter never writes, so the marker moves only if the listener changes those flags.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.binding.BankItemCopyTwoBinding;
import com.valtafen.etclibrary.entity.AppSdkProvincialCenterBankBean;
import com.valtafen.etclibrary.listener.ItemClickListener;

import java.util.ArrayList;

/**
 * 银行适配器
 */
public class SubBankSelectAdapter extends RecyclerView.Adapter<SubBankSelectAdapter.SubBankSelectHolder> implements View.OnClickListener {
    /**
     * Position of the last tapped row, or -1 until the first tap. It tells onClick which old row
     * to redraw.
     */
    private int curSelectedPosition = -1;

    /**
     * Construction depends on the binding field that onCreateViewHolder has just set. Only the
     * root layout routes clicks to the adapter.
     */
    class SubBankSelectHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout = activityAppSdkNewSelectBankRecycleItemBinding.containerLayout;
        ImageView iconImage = activityAppSdkNewSelectBankRecycleItemBinding.bankIcon;
        TextView nameText = activityAppSdkNewSelectBankRecycleItemBinding.bankNameText;
        TextView titleText = activityAppSdkNewSelectBankRecycleItemBinding.bankTypeText;
        ImageView logoImage = activityAppSdkNewSelectBankRecycleItemBinding.bankTypeIcon;
        LinearLayout checkedView;

        public SubBankSelectHolder(View view) {
            super(view);
            rootLayout.setOnClickListener(SubBankSelectAdapter.this);
            checkedView = activityAppSdkNewSelectBankRecycleItemBinding.bankSelectedAllLayout;
        }
    }

    //数据来源
    private ArrayList<AppSdkProvincialCenterBankBean.SubListBean> banksVosBeans;
    //view绑定数据的工具
    private BankItemCopyTwoBinding activityAppSdkNewSelectBankRecycleItemBinding;

    //初始化
    public SubBankSelectAdapter(ArrayList<AppSdkProvincialCenterBankBean.SubListBean> banksVosBeans) {
        this.banksVosBeans = banksVosBeans;
    }

    //加载view
    @Override
    public SubBankSelectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //绑定View
        activityAppSdkNewSelectBankRecycleItemBinding = BankItemCopyTwoBinding
                .bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_app_sdk_new_select_bank_recycle_item_copy2, parent, false));
        return new SubBankSelectHolder(activityAppSdkNewSelectBankRecycleItemBinding.getRootView());
    }

    //数据绑定
    @Override
    public void onBindViewHolder(@NonNull SubBankSelectHolder holder, int position) {
        //字段绑定
        holder.titleText.setText(banksVosBeans.get(position).getCardType());
        holder.nameText.setText(banksVosBeans.get(position).getName());
        //图标银行绑定
        if (!TextUtils.isEmpty("")) {
            Glide.with(holder.itemView.getContext()).load("").into(holder.logoImage);
        }
        Glide.with(holder.itemView.getContext()).load(banksVosBeans.get(position).getIcon()).into(holder.iconImage);

        //传递绑定
        holder.rootLayout.setTag(banksVosBeans.get(position));
        // The keyed tags are the ones onClick reads. The unkeyed tag set just above lives in
        // separate storage on the same view.
        holder.rootLayout.setTag(R.id.tag_first, banksVosBeans.get(position));
        holder.rootLayout.setTag(R.id.tag_second, position);

        // Both branches set visibility so a reused holder never keeps a previous item's check
        // marker.
        if (banksVosBeans.get(position).isSelected()) {
            holder.checkedView.setVisibility(View.VISIBLE);
        } else {
            holder.checkedView.setVisibility(View.GONE);
        }

    }

    //获取适配的数据源
    @Override
    public int getItemCount() {
        if (banksVosBeans == null) {
            return 0;
        } else {
            return banksVosBeans.size();
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        AppSdkProvincialCenterBankBean.SubListBean itemsBean = (AppSdkProvincialCenterBankBean.SubListBean) v.getTag(R.id.tag_first);
        // The cast back to Integer relies on the position boxed during binding.
        int position = (Integer) v.getTag(R.id.tag_second);
        if (vid == R.id.ll_root) {
            // The listener runs first, so any isSelected changes it makes show up in the redraws
            // that follow.
            recycleViewOnclickListener.onItemBind(itemsBean);
            // The old row is skipped when nothing was tapped yet. Tapping the same row again
            // notifies it twice.
            if (curSelectedPosition != -1) {
                notifyItemChanged(curSelectedPosition);
            }
            this.curSelectedPosition = position;
            notifyItemChanged(position);
        }
    }

    /**
     * Should be called before the first tap, since onClick invokes the listener directly.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.recycleViewOnclickListener = listener;
    }

    //监听注册
    private ItemClickListener recycleViewOnclickListener;

}
