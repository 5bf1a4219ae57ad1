/*
 * Feeds a RecyclerView with one row per TechnicalResult, inflating item_shop for each holder and
 * filling it with the shop's avatar, name, expertise brands, question count, average solve time
 * and certification badge. The list is held by reference and replaced as a whole through
 * updateList, which forces a full redraw. Row taps go to one optional OnItemClickListener with the
 * bound position, and a failure while binding a row is caught and logged.
 */
package com.calrafen.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.calrafen.module_main.R;
import com.seldenia.base.bean.TechnicalResult;

import java.util.List;

public class TechnicalConsultationAdapter extends RecyclerView.Adapter<TechnicalConsultationAdapter.MyViewHolder> {
    private List<TechnicalResult> list;
    private Context context;
    private View inflater;
    /**
     * Scratch buffer shared by every bind call, so onBindViewHolder must clear it before building
     * each row's brand text.
     */
    private String goodAtBrand = "";
    private String goodAtBrandPrefix = "擅长品牌:";

    public TechnicalConsultationAdapter(Context context, List<TechnicalResult> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_shop, parent, false);
        return new MyViewHolder(inflater);
    }

    /**
     * Replaces the backing list reference and redraws all rows; the new list must not be null
     * because getItemCount calls size on it.
     */
    public void updateList(List<TechnicalResult> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            TechnicalResult result = list.get(position);

            // A null or empty URL falls back to the bundled default avatar drawable; the string
            // check is written so a null value cannot throw.
            Object imgUrl = result.getMaintainShopHeaderImgUrl();
            Glide.with(context).load(("".equals(imgUrl) || imgUrl == null) ?
                    R.drawable.iv_default_avator : imgUrl).into(holder.ivImg);

            holder.tvShopName.setText(result.getShopName());

            //擅长品牌
            goodAtBrand = "";
            // Without the reset just above, brands from the previously bound row would carry over.
            // Entries equal to the text "null" are skipped and the rest are comma-joined, e.g.
            // [BMW, null, Audi] gives "擅长品牌:BMW,Audi"; a null or empty list leaves only the
            // prefix.
            if (result.getExpertiseBrands() != null && result.getExpertiseBrands().size() != 0) {
                boolean hasBrand = false;
                for (int i = 0; i < result.getExpertiseBrands().size(); i++) {
                    if (!result.getExpertiseBrands().get(i).equals("null")) {
                        goodAtBrand = goodAtBrand + (hasBrand ? "," : "") + result.getExpertiseBrands().get(i);
                        hasBrand = true;
                    }
                }
            }
            holder.tvGoodAtBrand.setText(goodAtBrandPrefix + goodAtBrand);

            holder.tvAsk.setText("提问:" + result.getQuestionNum());
            holder.tvAnswer.setText(result.getQuestionNum() + "");
            holder.tvAverageTime.setText("平均解决:" + result.getRespondTime() + "分钟");

            //是不是认证门店
            if (result.getIsAuthentication() == 1) {
                // Badge views are set in both branches because holders are recycled, and a reused
                // row from a certified shop would otherwise keep its badge.
                holder.ivLogo.setVisibility(View.VISIBLE);
                holder.tvCertifiedStores.setVisibility(View.VISIBLE);
            } else {
                holder.ivLogo.setVisibility(View.GONE);
                holder.tvCertifiedStores.setVisibility(View.GONE);
            }

            // The click reports the position captured at bind time and does nothing while no
            // listener is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(view, position);
                }
            });
        } catch (Exception e) {
            // Any exception stops binding this row at that step; it is printed and logged, not
            // rethrown.
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's child views once per inflated layout so binding avoids repeated lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvShopName;

        ImageView ivLogo;
        TextView tvCertifiedStores;
        TextView tvNewEnergy;

        TextView tvGoodAtBrand;
        TextView tvAsk;
        TextView tvAverageTime;
        TextView tvAnswer;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.ivImg);
            tvShopName = itemView.findViewById(R.id.tvShopName);

            ivLogo = itemView.findViewById(R.id.ivLogo);
            tvCertifiedStores = itemView.findViewById(R.id.tvCertifiedStores);
            tvNewEnergy = itemView.findViewById(R.id.tvNewEnergy);

            tvGoodAtBrand = itemView.findViewById(R.id.tvGoodAtBrand);
            tvAsk = itemView.findViewById(R.id.tvAsk);
            tvAverageTime = itemView.findViewById(R.id.tvAverageTime);
            tvAnswer = itemView.findViewById(R.id.tvAnswer);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
