/*
 * Binds registered cars to cards showing the brand logo, licence plate and mileage, and sizes each
 * card from the screen width read once in the constructor. With more than one car, each card is
 * 88% of the screen width minus 32dp, the first card gets a 16dp left margin and later cards 6dp.
 * A lone car spans the full width minus 32dp with a 16dp left margin. Taps are forwarded to an
 * optional listener along with the position.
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

import com.bumptech.glide.Glide;
import com.calrafen.module_main.R;
import com.donkingliang.banner.DensityUtils;
import com.seldenia.base.bean.GetCarListResult;

import java.util.List;

/**
 * Describe:注册车辆信息Adapter
 */
public class CarInfoAdapter extends RecyclerView.Adapter<CarInfoAdapter.MyViewHolder> {

    private Context context;
    private List<GetCarListResult.DataBean> list ;
    private View inflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Display width in pixels, taken from the application context at construction; being final, it
     * is not read again if the display changes later.
     */
    private final int widthPixels;
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public CarInfoAdapter(Context context, List<GetCarListResult.DataBean> list) {
        this.context = context;
        this.list = list;
        widthPixels = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_onecar, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        Glide.with(context).load(list.get(position).getLogoUrl()).into(holder.ivLogo);
        holder.tvCarNumber.setText(list.get(position).getLicensePlateNumber());
        // Mileage is concatenated as is, so a value of 12000 shows as "公里数:12000km".
        holder.tvMileage.setText("公里数:"+list.get(position).getMileage()+"km");

        holder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, position);
            }
        });
        // The mode is chosen on each bind from the current item count. Both branches write width
        // and leftMargin, so a recycled card never keeps the other mode's size.
        if (getItemCount() > 1) {
            // The cast needs the card to be laid out under a RecyclerView; its LayoutParams are
            // changed in place.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // For example, on a 1080px screen where 32dp is 96px: 1080 × 0.88 = 950.4, minus 96
            // gives 854.4, which is cast down to 854px.
            layoutParams.width = (int) ((widthPixels * 0.88) - DensityUtils.dp2px(context, 32));
            if (position == 0) {
                layoutParams.leftMargin = DensityUtils.dp2px(context, 16);
            } else {
                layoutParams.leftMargin = DensityUtils.dp2px(context, 6);
            }
        } else {
            //只有单个item项的时候
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // On the same example screen this gives 1080 − 96 = 984px.
            layoutParams.width =  widthPixels - DensityUtils.dp2px(context, 32);
            layoutParams.leftMargin = DensityUtils.dp2px(context, 16);
        }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView ivLogo;
        TextView tvCarNumber,tvMileage;
        public MyViewHolder(View itemView) {
            super(itemView);
            ivLogo=itemView.findViewById(R.id.ivLogo);
            tvCarNumber=itemView.findViewById(R.id.tvCarNumber);
            tvMileage=itemView.findViewById(R.id.tvMileage);

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
