/*
 * Lists CorpBean entries in the item_repair layout, filling name, address, apart and phone text
 * for each row. setRepair swaps in a copy of the given list without notifying RecyclerView, so the
 * caller must trigger a refresh. A row tap hands the whole CorpBean to the OnItemClickListener
 * registered through setOnItemClickListener; with no listener set, taps do nothing.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.model.bean.CorpBean;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class RepairAdapter extends RecyclerView.Adapter<RepairAdapter.ViewHolder> {
    private List<CorpBean> cropListBeanList = new ArrayList<>();
    private Context context;

    /**
     * Clears first, then copies, so the adapter keeps its own list; a null argument throws from
     * addAll after the old rows are already gone.
     */
    public void setRepair(List<CorpBean> cropListBeanList) {
        this.cropListBeanList.clear();
        this.cropListBeanList.addAll(cropListBeanList);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_repair, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CorpBean cropListBean = cropListBeanList.get(position);
        // Name, address and phone are cleared when they are null; apart is set without a
        // check.
        if (cropListBean.corp_name != null) {
            holder.tvName.setText(cropListBean.corp_name);
        } else {
            // The empty text is needed because a recycled holder would otherwise keep the previous
            // corp's name.
            holder.tvName.setText("");
        }
        if (cropListBean.corp_add != null) {
            holder.tvAddress.setText(cropListBean.corp_add);
        } else {
            holder.tvAddress.setText("");
        }
        holder.tvApart.setText(cropListBean.apart);
        if (cropListBean.link_tel != null) {
            holder.tvPhone.setText(cropListBean.link_tel);
        } else {
            holder.tvPhone.setText("");
        }
        // Every bind attaches a new listener that replaces the one from the holder's earlier item,
        // so a tap reports the CorpBean currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItem(cropListBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cropListBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.rb_star)
        MaterialRatingBar rbStar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_apart)
        TextView tvApart;
        @BindView(R.id.tv_phone)
        TextView tvPhone;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItem(CorpBean cropListBean);
    }
}
