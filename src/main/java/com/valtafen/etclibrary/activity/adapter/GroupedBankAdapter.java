/*
 * Shows provincial bank groups, each row being a title plus a nested ProvincialBankAdapter. The
 * adapter passes itself and the row position to each inner adapter as its ItemAddCallback, so a
 * pick inside any group arrives at onAddAt together with its group index. onAddAt forwards the
 * pick outward, then reads a previous group index and item index from SPUtils storage and redraws
 * that one item in the earlier group's inner adapter. signingAdapters keeps the inner adapter for
 * each group index so that lookup can find it.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.BankSecondListItemBinding;
import com.valtafen.etclibrary.entity.AppSdkProvincialCenterBankBean;
import com.valtafen.etclibrary.listener.ItemAddCallback;

import java.util.ArrayList;

public class GroupedBankAdapter extends RecyclerView.Adapter<GroupedBankAdapter.GroupedBankViewHolder> implements ItemAddCallback {

    private ArrayList<AppSdkProvincialCenterBankBean.GroupsBean> appSdkNewBankListEntities;
    private ItemAddCallback recycleViewOnclickListener;
    private BankSecondListItemBinding activityAppSdkNewSelectBankSecondRecycleItemBinding;
    /**
     * Inner adapters indexed by group position and filled during binding; only groups that have
     * been bound have an entry.
     */
    private ArrayList<ProvincialBankAdapter> signingAdapters = new ArrayList<>();

    public GroupedBankAdapter(ArrayList<AppSdkProvincialCenterBankBean.GroupsBean> banks) {
        appSdkNewBankListEntities = banks;
    }

    public void setGroups(ArrayList<AppSdkProvincialCenterBankBean.GroupsBean> bankListEntities) {
        this.appSdkNewBankListEntities = bankListEntities;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GroupedBankAdapter.GroupedBankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        activityAppSdkNewSelectBankSecondRecycleItemBinding = BankSecondListItemBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_app_sdk_new_select_bank_second_recycle_item, parent, false));
        return new GroupedBankViewHolder(activityAppSdkNewSelectBankSecondRecycleItemBinding.getRootView());
    }

    @Override
    public void onBindViewHolder(@NonNull GroupedBankAdapter.GroupedBankViewHolder holder, int position) {
        ProvincialBankAdapter adapter = new ProvincialBankAdapter(appSdkNewBankListEntities.get(position).getItems());
        // Passing this together with the group position routes inner picks through onAddAt, tagged
        // with their group.
        adapter.setOnItemClickListener(this, position);
        holder.bankList.setAdapter(adapter);
        if (signingAdapters == null) {
            signingAdapters = new ArrayList<>();
        }
        if (appSdkNewBankListEntities != null) {
            // The adapter is appended while the list has not yet reached this index; otherwise it
            // replaces the entry there, so a rebind swaps in the new inner adapter.
            if (signingAdapters.size() <= position) {
                signingAdapters.add(adapter);
            } else {
                signingAdapters.set(position, adapter);
            }
        } else {
            signingAdapters.clear();
        }
        holder.groupName.setText(appSdkNewBankListEntities.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return appSdkNewBankListEntities.size();
    }

    /**
     * Example: the stored group is 0, the stored item is 3, and the pick is now in group 2. The
     * outer listener runs first, then item 3 of group 0's inner adapter is redrawn. If the stored
     * group is -1 or equals this position, nothing is redrawn. Any exception, including one from
     * the outer listener, is caught and printed.
     */
    @Override
    public void onAddAt(Object o, int position) {
        try {
            recycleViewOnclickListener.onAddAt(o, position);
            int lastPosition = SPUtils.getInstance(StringCrypt.decrypt("")).getInt(StringCrypt.decrypt(""), -1);
            if (lastPosition == -1 || lastPosition == position) {
                return;
            }
            int refreshPosition = SPUtils.getInstance(StringCrypt.decrypt("")).getInt(StringCrypt.decrypt(""), -1);
            // The size check skips groups that have not been bound, and a stored item of -1 skips
            // the redraw.
            if (signingAdapters != null && signingAdapters.size() > lastPosition && refreshPosition != -1) {
                signingAdapters.get(lastPosition).notifyItemChanged(refreshPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdd(Object o) {
        recycleViewOnclickListener.onAdd(o);
    }

    class GroupedBankViewHolder extends RecyclerView.ViewHolder {
        /**
         * Read in the constructor from the binding assigned just before in onCreateViewHolder.
         */
        RecyclerView bankList = activityAppSdkNewSelectBankSecondRecycleItemBinding.secondBankRecycler;
        TextView groupName = activityAppSdkNewSelectBankSecondRecycleItemBinding.bankNameText;

        public GroupedBankViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public void setOnItemClickListener(ItemAddCallback clickListener) {
        this.recycleViewOnclickListener = clickListener;
    }
}
