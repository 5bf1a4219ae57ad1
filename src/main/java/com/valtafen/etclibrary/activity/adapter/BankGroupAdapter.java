/*
 * Shows a list of bank groups, where each row holds a title and its own nested list of banks.
 * onCreateViewHolder inflates a row and stores its binding in a field, and the new holder's field
 * initializers read that field straight away, so each holder must be built right after that
 * assignment. onBindViewHolder builds a fresh NewBankListAdapter for the row's banks and passes it
 * the callback from setOnItemClickListener. That callback therefore has to be set before rows are
 * bound if taps in the inner lists are to reach it.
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
import com.valtafen.etclibrary.entity.AppSdkNewBankListEntity;
import com.valtafen.etclibrary.listener.ItemDecisionCallback;

import java.util.ArrayList;

public class BankGroupAdapter extends RecyclerView.Adapter<BankGroupAdapter.BankGroupViewHolder> {

    private ArrayList<AppSdkNewBankListEntity> appSdkNewBankListEntities;
    /**
     * Holds only the inner adapter made by the most recent bind; each row's nested list keeps its
     * own instance.
     */
    private NewBankListAdapter signingNewSecondBankCardListAdapter;
    private ItemDecisionCallback recycleViewOnclickListener;
    private BankSecondListItemBinding activityAppSdkNewSelectBankSecondRecycleItemBinding;

    public BankGroupAdapter(ArrayList<AppSdkNewBankListEntity> banks) {
        appSdkNewBankListEntities = banks;
    }

    /**
     * Replaces the group list with the one passed in, without copying it, and redraws every row.
     */
    public void setGroups(ArrayList<AppSdkNewBankListEntity> bankListEntities) {
        this.appSdkNewBankListEntities = bankListEntities;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BankGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        activityAppSdkNewSelectBankSecondRecycleItemBinding = BankSecondListItemBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_app_sdk_new_select_bank_second_recycle_item, parent, false));
        return new BankGroupViewHolder(activityAppSdkNewSelectBankSecondRecycleItemBinding.getRootView());
    }

    @Override
    public void onBindViewHolder(@NonNull BankGroupViewHolder holder, int position) {
        // A new inner adapter on every bind means a recycled row drops its earlier bank list and
        // state entirely.
        signingNewSecondBankCardListAdapter = new NewBankListAdapter(appSdkNewBankListEntities.get(position).getBanksVos());
        signingNewSecondBankCardListAdapter.setOnItemClickListener(recycleViewOnclickListener);
        holder.bankList.setAdapter(signingNewSecondBankCardListAdapter);
        holder.groupName.setText(appSdkNewBankListEntities.get(position).getAccountName());
    }

    @Override
    public int getItemCount() {
        // The row count equals the number of groups, so an empty list shows no rows.
        return appSdkNewBankListEntities.size();
    }

    class BankGroupViewHolder extends RecyclerView.ViewHolder {
        /**
         * These initializers run inside the constructor, so they pick up the binding that
         * onCreateViewHolder inflated just before.
         */
        RecyclerView bankList = activityAppSdkNewSelectBankSecondRecycleItemBinding.secondBankRecycler;
        TextView groupName = activityAppSdkNewSelectBankSecondRecycleItemBinding.bankNameText;

        public BankGroupViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public void setOnItemClickListener(ItemDecisionCallback clickListener) {
        this.recycleViewOnclickListener = clickListener;
    }

}
