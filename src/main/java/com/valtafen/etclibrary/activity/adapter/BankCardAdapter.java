/*
 * Binds a list of payment card entities to RecyclerView rows, each showing a bank name, a remark,
 * an optional card number and three remotely loaded images. onCreateViewHolder inflates a row
 * binding into a shared field, and the BankCardViewHolder constructor then reads its views from
 * that field, so the two steps must run back to back for each new row. onBindViewHolder reads the
 * entity at the given position from the list supplied by the constructor or by setList, and
 * getItemCount reports that list's size.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.SelectBankCardItemBinding;
import com.valtafen.etclibrary.entity.AppSdkPaymentListEntity;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;

import java.util.List;

/**
 * 银行卡列表适配器
 */
@SuppressLint("NotifyDataSetChanged")
public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.BankCardViewHolder> {

    /**
     * Backing data, held by reference, so the caller and this adapter see the same entries; a null
     * list would fail in getItemCount.
     */
    private List<AppSdkPaymentListEntity> list;
    /**
     * Used both to inflate rows and as the Glide request scope for the images.
     */
    private Context context;
    /**
     * Binding of the most recently inflated row; it is only valid for the holder constructed right
     * after that inflation.
     */
    private SelectBankCardItemBinding activityAppSdkMineSelectBankCardItemBinding;

    public BankCardAdapter(Context context, List<AppSdkPaymentListEntity> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 绑定新的数据源
     *
     * @param list 数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setList(List<AppSdkPaymentListEntity> list) {
        // Replacing the reference and then calling notifyDataSetChanged makes every visible row
        // rebind from the new list.
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BankCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        activityAppSdkMineSelectBankCardItemBinding = SelectBankCardItemBinding.inflate(LayoutInflater.from(context), parent, false);
        BankCardViewHolder holder = new BankCardViewHolder(activityAppSdkMineSelectBankCardItemBinding.getRoot());
        // The font is applied once per created holder rather than on every bind.
        holder.tvBank.setTypeface(AppSdkEtcFontsUtils.getInstance().getQihei80sTypeface());
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BankCardViewHolder holder, int position) {
        holder.tvBank.setText(list.get(position).getBankName());
        holder.tvRemark.setText(list.get(position).getRemark());
        // The card number is shown only when the card type equals the decrypted constant, and its
        // first four characters are dropped, so "1234567890" shows as "567890"; a number shorter
        // than four characters throws StringIndexOutOfBoundsException.
        if (StringCrypt.decrypt("VA==").equals(list.get(position).getCardType()))
            holder.tvCardNumber.setText(list.get(position).getCardNumber().substring(4));
        Glide.with(context)
                .load(list.get(position).getBackgroundUrl())
                .into(holder.imgBackground);
        // The bank icon gets a CircleCrop transform, so it is drawn as a circle.
        Glide.with(context)
                .load(list.get(position).getBankIconUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(holder.imgBankIcon);
        Glide.with(context)
                .load(list.get(position).getCornerIconUrl())
                .into(holder.imgCornerIcon);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's views so onBindViewHolder does not look them up again.
     */
    public class BankCardViewHolder extends RecyclerView.ViewHolder {

        private TextView tvBank;
        private TextView tvRemark;
        private ImageView imgBackground;
        private ImageView imgBankIcon;
        private TextView tvCardNumber;
        private ImageView imgCornerIcon;

        /**
         * Takes its views from the adapter's binding field rather than from itemView, which is why
         * it has to be built immediately after onCreateViewHolder inflates.
         */
        public BankCardViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBank = activityAppSdkMineSelectBankCardItemBinding.bankNameText;
            tvRemark = activityAppSdkMineSelectBankCardItemBinding.bankRemarksText;
            imgBackground = activityAppSdkMineSelectBankCardItemBinding.bankBackgroundImage;
            imgBankIcon = activityAppSdkMineSelectBankCardItemBinding.bankIconImage;
            tvCardNumber = activityAppSdkMineSelectBankCardItemBinding.cardNumberText;
            imgCornerIcon = activityAppSdkMineSelectBankCardItemBinding.cornerIconImage;
        }
    }
}
