/*
 * Shows a collapsible list of banks for card signing. While collapsed, only the first two banks
 * appear, followed by a see-more row. When expanded, every bank appears, followed by a hide row.
 * mOpen holds this state. getItemCount and getItemViewType both work out the rows from it and the
 * bank count, and the two extra rows flip it and call notifyDataSetChanged so both are read again.
 * Bank rows show the name and logo and pass taps to the ItemClickListener when one is set.
 */
package com.valtafen.etclibrary.activity.adapter;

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
import com.valtafen.etclibrary.entity.BankInfo;
import com.valtafen.etclibrary.listener.ItemClickListener;

import java.util.ArrayList;

public class SigningBankCardListAdapter extends RecyclerView.Adapter<SigningBankCardListAdapter.SigningBankCardViewHolder> {
    /**
     * These are the row kinds: a bank row, the see-more row shown while collapsed, and the hide
     * row shown while expanded.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_SEE_MORE = 1;
    private static final int TYPE_HIDE = 2;
    /**
     * false means collapsed, so a new adapter starts showing two banks plus the see-more row.
     */
    private boolean mOpen = false;//展开折叠状态
    private ArrayList<BankInfo> banksBeans;
    private Context context;
    private ItemClickListener recycleViewOnclickListener;
    /**
     * Holds the binding from the latest onCreateViewHolder. The holder constructor copies its
     * views, so each holder must be made right after its inflate.
     */
    private SelectBankRecycleItemBinding selectBankRecycleItemBinding;

    public SigningBankCardListAdapter(Context context, ArrayList<BankInfo> banksBeans) {
        this.banksBeans = banksBeans;
        this.context = context;
    }

    public void setBanksBeans(ArrayList<BankInfo> banksBeans) {
        this.banksBeans = banksBeans;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public SigningBankCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        selectBankRecycleItemBinding=SelectBankRecycleItemBinding.inflate(LayoutInflater.from(context),parent,false);
        return new SigningBankCardViewHolder(selectBankRecycleItemBinding.getRootView());
    }

    @Override
    public void onBindViewHolder(@NonNull SigningBankCardViewHolder holder, final int position) {
        // The hide row has an up arrow, no bank icon and centred text. Tapping it collapses the
        // list back to two banks.
        if (getItemViewType(position) == TYPE_HIDE) {
            holder.tvBankName.setText(StringCrypt.decrypt(""));
            holder.imgBankIcon.setVisibility(View.GONE);
            holder.imgPullDown.setVisibility(View.VISIBLE);
            holder.imgPullDown.setImageResource(R.mipmap.svw_spinner_arrow_up);
            holder.rootContainer.setBackgroundResource(R.drawable.corner_select_bank_item_transparent);
            holder.tvBankName.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
            holder.llTextImage.setGravity(Gravity.CENTER);
            holder.rootContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOpen = false;
                    notifyDataSetChanged();
                }
            });
        } else if (getItemViewType(position) == TYPE_SEE_MORE) {
            // The see-more row has a down arrow and centred text. Tapping it expands the list to
            // every bank plus the hide row.
            holder.tvBankName.setText(StringCrypt.decrypt(""));
            holder.tvBankName.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
            holder.imgBankIcon.setVisibility(View.GONE);
            holder.imgPullDown.setVisibility(View.VISIBLE);
            holder.imgPullDown.setImageResource(R.mipmap.svw_spinner_arrow_down);
            holder.llTextImage.setGravity(Gravity.CENTER);
            holder.rootContainer.setBackgroundResource(R.drawable.corner_select_bank_item_transparent);
            holder.rootContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOpen = true;
                    notifyDataSetChanged();
                }
            });
        } else {
            // Bank rows index banksBeans directly. This works because the extra row only ever sits
            // after the last bank shown.
            String s = banksBeans.get(position).getBankName();
            holder.tvBankName.setText(s);
            Glide.with(context).load(banksBeans.get(position).getBankUrl()).into(holder.imgBankIcon);
            // Clickable is turned off first. Setting an OnClickListener below makes the view
            // clickable again, so a bank row only reacts to taps when a listener exists.
            holder.rootContainer.setClickable(false);
            if (recycleViewOnclickListener != null) {
                holder.rootContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setTag(StringCrypt.decrypt(""));
                        recycleViewOnclickListener.onItemClick(v, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A single bank never gets an extra row.
        if (banksBeans.size() == 1) {
            return TYPE_NORMAL;
        }
        // When expanded, the position equal to the bank count is the row after the last bank. For
        // example, five banks give positions 0 to 4 as banks and 5 as the hide row.
        if (mOpen) {
            if (position == banksBeans.size()) {
                return TYPE_HIDE;
            } else {
                return TYPE_NORMAL;
            }
        } else {
            // When collapsed, position 2 is the third row: the see-more row after banks 0 and 1.
            if (position == 2) {//只显示2个
                return TYPE_SEE_MORE;
            } else {
                return TYPE_NORMAL;
            }
        }
    }


    @Override
    public int getItemCount() {
        // Zero or one bank gives that many rows. Otherwise, expanded gives the count plus one and
        // collapsed gives three. For example, seven banks give 3 rows collapsed and 8 expanded.
        int count = banksBeans.size();
        if (count <= 1) {
            return count;
        }
        if (mOpen) {
            return count + 1;
        } else {
            return 2 + 1;
        }
    }

    public ArrayList<BankInfo> getBanksBeans() {
        return banksBeans;
    }

    public void setRecycleViewOnclickListener(ItemClickListener recycleViewOnclickListener) {
        this.recycleViewOnclickListener = recycleViewOnclickListener;
    }

    class SigningBankCardViewHolder extends RecyclerView.ViewHolder {
        TextView tvBankName;
        ImageView imgBankIcon;
        LinearLayout rootContainer;
        LinearLayout llTextImage;
        ImageView imgPullDown;

        public SigningBankCardViewHolder(@NonNull View itemView) {
            super(itemView);
            // These views come from the binding of the most recent onCreateViewHolder, which is
            // the one that inflated itemView.
            tvBankName = selectBankRecycleItemBinding.tvBankName;
            imgBankIcon = selectBankRecycleItemBinding.imgBankIcon;
            rootContainer = selectBankRecycleItemBinding.rootContainer;
            llTextImage = selectBankRecycleItemBinding.llTextImage;
            imgPullDown = selectBankRecycleItemBinding.imgPullDown;
        }
    }
}
