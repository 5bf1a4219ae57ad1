/*
 * Shows provincial bank groups, where each row has the group name and a nested list built from a
 * fresh ProvincialCenterBankListAdapter over that group's items. The ItemDecisionCallback set
 * through setOnItemClickListener is handed to each inner adapter at bind time. It must therefore
 * be set before binding for inner taps to reach it. Holders read their views from the binding
 * field that onCreateViewHolder assigns just before building them.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.binding.BankSecondListItemBinding;
import com.valtafen.etclibrary.entity.AppSdkProvincialCenterBankBean;
import com.valtafen.etclibrary.listener.ItemDecisionCallback;

import java.util.ArrayList;

public class SecondBankCardAdapter extends RecyclerView.Adapter<SecondBankCardAdapter.SecondBankViewHolder> {

    private ArrayList<AppSdkProvincialCenterBankBean.GroupsBean> appSdkNewBankListEntities;
    /**
     * Keeps only the inner adapter created by the latest bind.
     */
    private ProvincialCenterBankListAdapter signingNewSecondBankCardListAdapter;
    private ItemDecisionCallback recycleViewOnclickListener;
    private BankSecondListItemBinding activityAppSdkNewSelectBankSecondRecycleItemBinding;

    public SecondBankCardAdapter(ArrayList<AppSdkProvincialCenterBankBean.GroupsBean> banks) {
        appSdkNewBankListEntities = banks;
    }

    /**
     * Swaps in the new group list, without copying it, and rebinds every row.
     */
    public void setGroups(ArrayList<AppSdkProvincialCenterBankBean.GroupsBean> bankListEntities) {
        this.appSdkNewBankListEntities = bankListEntities;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SecondBankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        activityAppSdkNewSelectBankSecondRecycleItemBinding = BankSecondListItemBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_app_sdk_new_select_bank_second_recycle_item, parent, false));
        return new SecondBankViewHolder(activityAppSdkNewSelectBankSecondRecycleItemBinding.getRootView());
    }

    @Override
    public void onBindViewHolder(@NonNull SecondBankViewHolder holder, int position) {
        // Every bind builds a new inner adapter, so a recycled row loses its earlier inner state.
        signingNewSecondBankCardListAdapter = new ProvincialCenterBankListAdapter(appSdkNewBankListEntities.get(position).getItems());
        signingNewSecondBankCardListAdapter.setOnItemClickListener(recycleViewOnclickListener);
        holder.bankList.setAdapter(signingNewSecondBankCardListAdapter);
        holder.groupName.setText(appSdkNewBankListEntities.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // One row per group; an empty list shows nothing.
        return appSdkNewBankListEntities.size();
    }

    class SecondBankViewHolder extends RecyclerView.ViewHolder {
        /**
         * These initializers run in the constructor, after the binding field has been set.
         */
        RecyclerView bankList = activityAppSdkNewSelectBankSecondRecycleItemBinding.secondBankRecycler;
        TextView groupName = activityAppSdkNewSelectBankSecondRecycleItemBinding.bankNameText;

        public SecondBankViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public void setOnItemClickListener(ItemDecisionCallback clickListener) {
        this.recycleViewOnclickListener = clickListener;
    }

}
