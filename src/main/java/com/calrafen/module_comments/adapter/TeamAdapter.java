/*
 * Shows a list of car records in a RecyclerView, one row per GetCarListResult.DataBean, with a
 * circle-cropped logo, brand name, licence plate, and VIN plus engine number. The row layout is
 * picked from the list size each time a holder is created. Binding then fills the holder's four
 * views, and row taps are forwarded with the bound position to an optional OnItemClickListener.
 * updateList swaps in a new list and redraws every row.
 */
package com.calrafen.module_comments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.calrafen.module_comments.R;
import com.seldenia.base.bean.GetCarListResult;

import java.util.List;

public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.MyViewHolder> {
    public TeamAdapter(Context context, List<GetCarListResult.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    private Context context;
    private List<GetCarListResult.DataBean> list;
    /**
     * Holds the row view inflated by the latest onCreateViewHolder call; it is only handed on to
     * the new holder.
     */
    private View inflater;
    private OnItemClickListener mOnItemClickListener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The layout depends on list size, not on viewType: a single car uses item_carlist, and
        // two or more use item_cars.
        if (list.size() == 1) {
            inflater = LayoutInflater.from(context).inflate(R.layout.item_carlist, parent, false);
        } else if (list.size() >= 2) {
            inflater = LayoutInflater.from(context).inflate(R.layout.item_cars, parent, false);
        }
        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Glide loads the logo URL asynchronously and circle-crops it before placing it in the
        // holder's image view.
        Glide.with(context).load(list.get(position).getLogoUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(holder.ivPicture);
        holder.tvName.setText(list.get(position).getBrandName());
        holder.tvShopOwner.setText(list.get(position).getLicensePlateNumber());
        // Two lines in one view: the vinCode label followed by the VIN, then the engineNumber
        // label followed by the engine number.
        holder.tvLevel.setText(
                context.getResources().getString(R.string.vinCode)+list.get(position).getVin()
                        +"\n"+
                        context.getResources().getString(R.string.engineNumber)+list.get(position).getEngineNum());
        holder.itemView.setBackgroundResource(R.drawable.ic_carlist);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; taps are ignored until setOnItemClickListener has been
                // called.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        TextView tvName;
        TextView tvLevel;
        TextView tvShopOwner;

        public MyViewHolder(View view) {
            super(view);
            ivPicture = view.findViewById(R.id.ivPicture);
            tvName = view.findViewById(R.id.tvName);
            tvShopOwner = view.findViewById(R.id.tvShopOwner);
            tvLevel = view.findViewById(R.id.tvLevel);


        }
    }

    public void updateList(List<GetCarListResult.DataBean> datas) {
        // Keeps the caller's list reference rather than a copy, then rebinds every row.
        this.list = datas;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
