/*
 * Shows AppSdkAgentUserEntity rows with the user name and a phone and ID number masked by
 * ClientInfoUtils, both drawn in a typeface from AppSdkEtcFontsUtils. Rows also carry an
 * alphabetical section header. A row shows its sort letters as a header only when it is the first
 * row whose sort letters start with the same uppercase character. findSectionPosition finds that
 * row by scanning from the top, so headers group correctly only when the list is already ordered
 * by sort letters. As in the sibling adapters, createItemViewHolder stores the inflated binding in
 * a field that the AgentViewHolder constructor reads immediately.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.binding.ItemRecyclerViewAgentListBinding;
import com.valtafen.etclibrary.entity.AppSdkAgentUserEntity;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.ClientInfoUtils;

import java.util.ArrayList;

public class AgentListAdapter extends RecyclerView.Adapter{
    /** 数据集合 */
    private ArrayList<AppSdkAgentUserEntity> appSdkAgentUserEntities;
    /**
     * Binding of the row being created; it is overwritten on each inflation and read only by the
     * AgentViewHolder constructor.
     */
    private ItemRecyclerViewAgentListBinding itemRecyclerViewAgentListBinding;

    /** 初始化接口 */
    public AgentListAdapter(ArrayList<AppSdkAgentUserEntity> appSdkAgentUserEntities) {
        this.appSdkAgentUserEntities = appSdkAgentUserEntities;
    }
    /** 创建ViewHolder */
    public AgentViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemRecyclerViewAgentListBinding = ItemRecyclerViewAgentListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AgentViewHolder(itemRecyclerViewAgentListBinding.getRootView());
    }

    /** 绑定数据到ViewHolder */
    public void bindItemViewHolder(@NonNull AgentViewHolder holder, int position) {
        holder.tvAgentName.setText(appSdkAgentUserEntities.get(position).getUserName());
        // Phone and ID number are masked through ClientInfoUtils before display, so the raw values
        // never reach the views.
        holder.tvAgentPhone.setText(ClientInfoUtils.maskPhone(appSdkAgentUserEntities.get(position).getPhone()));
        holder.tvAgentIdNumber.setText(ClientInfoUtils.maskIdCard(appSdkAgentUserEntities.get(position).getIdcard()));
        // The typeface is set again on every bind, so a recycled row always uses the regular font.
        holder.tvAgentPhone.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());
        holder.tvAgentIdNumber.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());

        // Example: sort letters "b", "B", "C" at positions 0–2 all map to uppercase codes.
        // Position 1 gives 'B', and findSectionPosition returns 0, so its header is hidden.
        // Position 2 gives 'C', first found at 2, so its header shows.
        int section = getSectionChar(position);
        int itemSectionPosition = findSectionPosition(section);
        if (position == itemSectionPosition) {
            holder.tvSectionHeader.setVisibility(View.VISIBLE);
            // The header shows the entity's full sort-letters string, not only the uppercase first
            // character used for grouping.
            holder.tvSectionHeader.setText(appSdkAgentUserEntities.get(position).getSortLetters());
        } else {
            holder.tvSectionHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return appSdkAgentUserEntities.size();
    }
    /** 设置数据 */
    public void setAppSdkAgentUserEntities(ArrayList<AppSdkAgentUserEntity> appSdkAgentUserEntities) {
        this.appSdkAgentUserEntities = appSdkAgentUserEntities;
        this.notifyDataSetChanged();
    }
    /** 排序字母的第一个字符 */
    public int getSectionChar(int position) {
        // Returns the uppercase first character as an int char code, and throws if getSortLetters
        // is null or empty.
        return appSdkAgentUserEntities.get(position).getSortLetters().toUpperCase().charAt(0);
    }

    /** 查找分区位置 */
    public int findSectionPosition(int position) {
        // The parameter named position is compared as a character code. Scanning from index 0 and
        // stopping at the first match yields the earliest row of that section.
        for (int i = 0; i < getItemCount(); i++) {
            if (appSdkAgentUserEntities.get(i).getSortLetters().toUpperCase().charAt(0) == position) {
                return i;
            }
        }
        // not found
        return -1;
    }
    /** ViewHolder类 */
    class AgentViewHolder extends RecyclerView.ViewHolder {
        /** 经纪人名称控件 */
        final TextView tvAgentName;
        /** 经纪人电话控件 */
        final TextView tvAgentPhone;
        /** 经纪人身份证号控件 */
        final TextView tvAgentIdNumber;
        /** 节标题控件 */
        final TextView tvSectionHeader;
        public AgentViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views come from the adapter's binding field, so this constructor must run right
            // after createItemViewHolder inflates.
            tvAgentName = itemRecyclerViewAgentListBinding.agentName;
            tvAgentPhone = itemRecyclerViewAgentListBinding.agentPhone;
            tvAgentIdNumber = itemRecyclerViewAgentListBinding.agentCode;
            tvSectionHeader = itemRecyclerViewAgentListBinding.firstWord;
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
        // The cast holds because onCreateViewHolder only returns AgentViewHolder instances.
        bindItemViewHolder((AgentViewHolder)  holder, position);
    }
}
