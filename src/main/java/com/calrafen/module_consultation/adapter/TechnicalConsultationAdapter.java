/*
 * Lists shops as selectable rows, each showing a header image, shop name, cleaned-up brand list,
 * question count, average response minutes and, for authenticated shops, a certified badge.
 * Selection lives on each TechnicalResult's isSelect flag, and updateList replaces the list and
 * rebuilds the select id list from those flags. Tapping the select icon reports ViewName.ITEM and
 * the position to the registered listener; the adapter itself never writes isSelect, so any change
 * of selection is left to that listener. Tapping anywhere else on the row opens the maintenance
 * detail page for that item's id.
 */
package com.calrafen.module_consultation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrafen.module_consultation.R;
import com.seldenia.base.bean.TechnicalResult;
import com.therouter.TheRouter;

import java.util.ArrayList;
import java.util.List;

public class TechnicalConsultationAdapter extends RecyclerView.Adapter<TechnicalConsultationAdapter.MyViewHolder>{
    private Context context;
    private List<TechnicalResult> list;
    private View inflater;
    /**
     * Holds the ids of the items whose isSelect flag was set at the last updateList call; it is
     * cleared and refilled there.
     */
    private List<Long> select = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private String goodAtBrand = "";

    public TechnicalConsultationAdapter(Context context, List<TechnicalResult> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public TechnicalConsultationAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_selectshop, parent, false);
        return new TechnicalConsultationAdapter.MyViewHolder(inflater);
    }

    public void updateList(List<TechnicalResult> list){
        this.list = list;
        // Clearing first stops ids from the previous list from surviving into the new one. An id
        // that appears twice with isSelect set is added twice.
        select.clear();
        notifyDataSetChanged();
        for (TechnicalResult technicalResult : list) {
            if (technicalResult.isSelect)
                select.add(technicalResult.getId());
        }
    }


    @Override
    public void onBindViewHolder(@NonNull TechnicalConsultationAdapter.MyViewHolder holder, int position) {
        // Any exception while binding, such as a view missing from the layout, is printed, and the
        // rest of the binding for that row is skipped.
        try {
            final TechnicalResult technicalResult = list.get(position);
            Glide.with(context).load(technicalResult.getMaintainShopHeaderImgUrl()).into(holder.ivImg);
            holder.tvShopName.setText(technicalResult.getShopName());
            // Strips every literal "null" from the brand text, so "奔驰null" shows as "奔驰". A null
            // brand string shows as an empty brand.
            holder.tvGoodBrand.setText("擅长品牌:"+(technicalResult.getBufferGoodAtBrand() == null ? "" : technicalResult.getBufferGoodAtBrand().replace(",null","").replace("null","")));
            holder.tvAsk.setText("提问:"+technicalResult.getQuestionNum());
            // The response time is concatenated as is, so a value of 12 shows as 12 followed by
            // the minutes suffix.
            holder.tvAverageTime.setText("平均解决:" + technicalResult.getRespondTime() + "分钟");


            // Only the value 1 shows both the logo and the certified label; any other value,
            // including 0, hides both. Both branches set visibility, so a recycled row never keeps
            // the previous shop's badge.
            if (technicalResult.getIsAuthentication() == 1){
                holder.ivLogo.setVisibility(View.VISIBLE);
                holder.tvCertifiedStores.setVisibility(View.VISIBLE);
            }else{
                holder.ivLogo.setVisibility(View.GONE);
                holder.tvCertifiedStores.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // technicalResult is captured as final, so the route uses the item bound to
                    // this row rather than reading the list again at click time.
                    TheRouter.build("/maintenance/detail").withString("detailId", technicalResult.getId().toString()).navigation();

                }
            });

            // Both drawables are set explicitly, so a recycled row always reflects this item's
            // flag.
            if (technicalResult.isSelect) {
                holder.ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_shopselect));

            } else {
                holder.ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_shopunselect));

            }
            holder.ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Requires setOnItemClickListener to have been called before the user can tap
                    // the select icon.
                    mOnItemClickListener.onItemClick(view, ViewName.ITEM, position);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImg, ivLogo;
        TextView tvShopName, tvCertifiedStores, tvGoodBrand, tvNewEnergy,tvAsk, tvAverageTime, tvAnswer;
        ImageView ivSelect;

        public MyViewHolder(View view) {
            super(view);
            ivImg = view.findViewById(R.id.ivImg);
            ivLogo = view.findViewById(R.id.ivLogo);
            tvShopName = view.findViewById(R.id.tvShopName);
            tvGoodBrand = view.findViewById(R.id.tvGoodBrand);
            tvCertifiedStores = view.findViewById(R.id.tvCertifiedStores);
            tvNewEnergy = view.findViewById(R.id.tvNewEnergy);
            tvAsk = view.findViewById(R.id.tvAsk);
            tvAverageTime = view.findViewById(R.id.tvAverageTime);
            tvAnswer = view.findViewById(R.id.tvAnswer);
            ivSelect = view.findViewById(R.id.ivSelect);
        }
    }

    /**
     * Tells the listener which part of a row was tapped; this adapter only ever sends ITEM.
     */
    public enum ViewName {
        ITEM, PRACTISE
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int position);

        void onItemLongClick(View view);
    }
}
