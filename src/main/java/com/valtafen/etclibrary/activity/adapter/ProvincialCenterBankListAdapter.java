/*
 * Shows bank rows, each with a name, a card type, an icon and an optional discount line with its
 * own image. onCreateViewHolder binds a newly inflated row into a shared binding field.
 * BankListHolder's field initializers read that field, so each holder has to be made right after
 * the bind. onBindViewHolder stores the row's item as the tag of both clickable layouts. The
 * adapter's single onClick reads the tag back and calls onAccept for the row or onReject for the
 * discount line.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.binding.BankDiscountItemBinding;
import com.valtafen.etclibrary.entity.AppSdkProvincialCenterBankBean;
import com.valtafen.etclibrary.listener.ItemDecisionCallback;

import java.util.ArrayList;

/**
 * 银行适配器
 */
public class ProvincialCenterBankListAdapter extends RecyclerView.Adapter<ProvincialCenterBankListAdapter.BankListHolder> implements View.OnClickListener {
    /**
     * An inner class, because its field initializers read the adapter's binding field. They run
     * before the constructor body.
     */
    class BankListHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout = activityAppSdkNewSelectBankRecycleItemBinding.containerLayout;
        ImageView iconImage = activityAppSdkNewSelectBankRecycleItemBinding.bankIcon;
        TextView nameText = activityAppSdkNewSelectBankRecycleItemBinding.bankNameText;
        TextView subtitleText = activityAppSdkNewSelectBankRecycleItemBinding.bankTypeText;
        TextView tagText = activityAppSdkNewSelectBankRecycleItemBinding.discountMessageText;
        ImageView logoImage = activityAppSdkNewSelectBankRecycleItemBinding.discountIcon;
        LinearLayout discountLayout = activityAppSdkNewSelectBankRecycleItemBinding.discountLayout;
        ImageView bannerImage = activityAppSdkNewSelectBankRecycleItemBinding.bankTypeIcon;


        public BankListHolder(View view) {
            super(view);
            // Both layouts share the adapter as their click listener, and onClick tells them apart
            // by view id.
            rootLayout.setOnClickListener(ProvincialCenterBankListAdapter.this);
            discountLayout.setOnClickListener(ProvincialCenterBankListAdapter.this);
        }
    }

    //数据来源
    private ArrayList<AppSdkProvincialCenterBankBean.GroupsBean.ItemsBean> banksVosBeans;
    //view绑定数据的工具
    private BankDiscountItemBinding activityAppSdkNewSelectBankRecycleItemBinding;

    //初始化
    public ProvincialCenterBankListAdapter(ArrayList<AppSdkProvincialCenterBankBean.GroupsBean.ItemsBean> banksVosBeans) {
        // The caller's list is kept as passed. Changes to it show only after a notify call.
        this.banksVosBeans = banksVosBeans;
    }

    //加载view
    @Override
    public BankListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //绑定View
        activityAppSdkNewSelectBankRecycleItemBinding = BankDiscountItemBinding
                .bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_app_sdk_new_select_bank_recycle_item, parent, false));
        // The holder is built at once because its fields read the binding just assigned.
        return new BankListHolder(activityAppSdkNewSelectBankRecycleItemBinding.getRootView());
    }

    //数据绑定
    @Override
    public void onBindViewHolder(@NonNull BankListHolder holder, int position) {
        //字段绑定
        holder.subtitleText.setText(banksVosBeans.get(position).getCardType());
        // Every bind sets both texts, so a recycled row shows nothing left over from its last
        // item.
        holder.nameText.setText(banksVosBeans.get(position).getName());

        //标签绑定
        String discountMessage=banksVosBeans.get(position).getDiscountMessage();
        // A null or empty discount message hides the whole discount line, so a recycled row shows
        // no old text.
        if( TextUtils.isEmpty(discountMessage)){
            holder.discountLayout.setVisibility(View.GONE);
        }else{
            holder.discountLayout.setVisibility(View.VISIBLE);
             // Text is set only in this branch. While the line is hidden, any old text is not
             // visible.
             holder.tagText.setText(discountMessage);
        }

        //图标银行绑定
        if (!TextUtils.isEmpty("")) {
            Glide.with(holder.itemView.getContext()).load("").into(holder.bannerImage);
        }
        // Glide loads into the view for this row and replaces any image a recycled row still had.
        Glide.with(holder.itemView.getContext()).load(banksVosBeans.get(position).getDiscountImg()).into(holder.logoImage);
        // Same as above for the bank icon.
        Glide.with(holder.itemView.getContext()).load(banksVosBeans.get(position).getIcon()).into(holder.iconImage);

        //传递绑定
        holder.rootLayout.setTag(banksVosBeans.get(position));
        // Tags are refreshed at every bind, so a click on a recycled row reports its current item.
        holder.discountLayout.setTag(banksVosBeans.get(position));
    }

    //获取适配的数据源
    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        if (banksVosBeans == null) {
            return 0;
        } else {
            return banksVosBeans.size();
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Both clickable layouts carry the item set in onBindViewHolder, so either one can be read
        // the same way.
        AppSdkProvincialCenterBankBean.GroupsBean.ItemsBean itemsBean = (AppSdkProvincialCenterBankBean.GroupsBean.ItemsBean) v.getTag();
        // The layouts from the binding must carry the ids ll_root and ll_discount_message for
        // clicks to reach the callback. A view with any other id is ignored.
        if (vid == R.id.ll_root) {
            recycleViewOnclickListener.onAccept(itemsBean);
        } else if (vid == R.id.ll_discount_message) {
            recycleViewOnclickListener.onReject(itemsBean);
        }
    }

    /**
     * Must be set before the first click, because onClick calls the callback without a null check.
     */
    public void setOnItemClickListener(ItemDecisionCallback listener) {
        this.recycleViewOnclickListener = listener;
    }

    //监听注册
    private ItemDecisionCallback recycleViewOnclickListener;

}
