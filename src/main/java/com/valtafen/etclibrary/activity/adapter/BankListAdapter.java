/*
 * Shows a collapsible list of banks, each row with a logo and a name. With two or more banks the
 * list starts collapsed at three rows, the third being a "see more" row. Tapping that row sets
 * mOpen and redraws every bank plus a trailing "hide" row that collapses the list again.
 * getItemCount and getItemViewType must agree on this layout, because onBindViewHolder styles each
 * row by the type it gets back. Only ordinary bank rows report taps to the ItemClickListener.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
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
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.SelectBankRecycleItemBinding;
import com.valtafen.etclibrary.entity.AppSdkNewBankListEntity;
import com.valtafen.etclibrary.listener.ItemClickListener;

import java.util.ArrayList;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.BankViewHolder> {

    private static final int TYPE_SEE_MORE = 1;
    private static final int TYPE_HIDE = 2;
    private static final int TYPE_NORMAL = 0;
    private Context context;
    /**
     * Expanded state; false gives the collapsed three-row form.
     */
    private boolean mOpen = false;
    private ItemClickListener recycleViewOnclickListener;
    private ArrayList<AppSdkNewBankListEntity.BankItem> banksBeans;
    private SelectBankRecycleItemBinding activityAppSdkSelectBankRecycleItemBinding;

    public BankListAdapter(Context context, ArrayList<AppSdkNewBankListEntity.BankItem> banks) {
        banksBeans = banks;
        this.context = context;
    }

    /**
     * With 5 banks collapsed, positions 0 and 1 are normal and position 2 is see-more. Expanded,
     * positions 0 to 4 are normal and position 5, equal to the size, is hide. A single bank is
     * always normal.
     */
    @Override
    public int getItemViewType(int position) {
        if (banksBeans.size() == 1) {
            return TYPE_NORMAL;
        } else if (mOpen) {
            if (position == banksBeans.size()) {
                return TYPE_HIDE;
            }
        } else {
            if (position == 2) {
                return TYPE_SEE_MORE;
            } else {
                return TYPE_NORMAL;
            }
        }
        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public BankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        activityAppSdkSelectBankRecycleItemBinding = SelectBankRecycleItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BankViewHolder(activityAppSdkSelectBankRecycleItemBinding.getRootView());
    }

    /**
     * The click handler captures this bind-time position; the annotation silences the lint check
     * against capturing it.
     */
    @Override
    public void onBindViewHolder(@NonNull BankViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The hide row shows only text with an up arrow, centered on a transparent background, and
        // a tap on it collapses the list.
        if (getItemViewType(position) == TYPE_HIDE) {
            holder.nameText.setText(StringCrypt.decrypt(""));
            holder.logoImage.setVisibility(View.GONE);
            holder.arrowImage.setVisibility(View.VISIBLE);
            holder.arrowImage.setImageResource(R.mipmap.svw_spinner_arrow_up);
            holder.itemLayout.setBackgroundResource(R.drawable.corner_select_bank_item_transparent);
            holder.nameText.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
            holder.contentLayout.setGravity(Gravity.CENTER);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOpen = false;
                    // A full refresh is needed because the row count drops from size + 1 back to
                    // 3.
                    notifyDataSetChanged();
                }
            });
        } else if (getItemViewType(position) == TYPE_SEE_MORE) {
            holder.nameText.setText(StringCrypt.decrypt(""));
            holder.nameText.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
            holder.logoImage.setVisibility(View.GONE);
            holder.arrowImage.setVisibility(View.VISIBLE);
            holder.arrowImage.setImageResource(R.mipmap.svw_spinner_arrow_down);
            holder.contentLayout.setGravity(Gravity.CENTER);
            holder.itemLayout.setBackgroundResource(R.drawable.corner_select_bank_item_transparent);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOpen = true;
                    // The row count grows from 3 to size + 1, so every row is rebound.
                    notifyDataSetChanged();
                }
            });
        } else {
            // Normal rows index straight into banksBeans; while collapsed, only positions 0 and 1
            // reach this branch.
            String name = banksBeans.get(position).getName();
            holder.nameText.setText(name);
            Glide.with(context).load(banksBeans.get(position).getIcon()).into(holder.logoImage);
            // Clickability is cleared first. setOnClickListener turns it back on only when a
            // listener exists, so with no listener the row stays inert.
            holder.itemLayout.setClickable(false);
            if (null != recycleViewOnclickListener) {
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag is written on the tapped view before the callback runs, so the
                        // listener can read it from v.
                        v.setTag(StringCrypt.decrypt(""));
                        recycleViewOnclickListener.onItemClick(v, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, 0 banks give 0 rows, 1 bank gives 1, 4 banks collapsed give 3, and 4 banks
        // expanded give 5.
        int size = banksBeans.size();
        if (size <= 1) {
            return size;
        }
        return mOpen ? size + 1 : 3;
    }

    /**
     * Returns the list the adapter is showing, not a copy.
     */
    public ArrayList<AppSdkNewBankListEntity.BankItem> getBanks() {
        return banksBeans;
    }

    class BankViewHolder extends RecyclerView.ViewHolder {

        /**
         * Read during construction from the binding that onCreateViewHolder inflated just before.
         */
        TextView nameText = activityAppSdkSelectBankRecycleItemBinding.tvBankName;
        ImageView logoImage = activityAppSdkSelectBankRecycleItemBinding.imgBankIcon;
        LinearLayout itemLayout = activityAppSdkSelectBankRecycleItemBinding.rootContainer;
        LinearLayout contentLayout = activityAppSdkSelectBankRecycleItemBinding.llTextImage;
        ImageView arrowImage = activityAppSdkSelectBankRecycleItemBinding.imgPullDown;

        BankViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.recycleViewOnclickListener = clickListener;
    }

}
