/*
 * Lists training grounds and fills each row with the name, distance, space and phone text from an
 * AppointItemBean. Every row shows the same fixed drawable, and tapping that image opens
 * TrainingGroundImageActivity. Rows come from this module's fragment_item layout, and the count
 * follows the list's size.
 */
package com.calrafen.module_learndrive.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_learndrive.R;
import com.calrafen.module_main.v2.ui.learndrive.TrainingGroundImageActivity;
import com.seldenia.base.bean.AppointItemBean;

import java.util.List;

/**
 * 训练场
 */
public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.MyViewHolder> {

    private View inflater;
    private List<AppointItemBean> list;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public StoreAdapter(Context context, List<AppointItemBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.fragment_item, parent, false);
        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The image does not depend on the entry; every row gets the same drawable.
        holder.ivImg.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_car_encyclopedia));
        holder.tvName.setText(list.get(position).getName());
        // Distance, space and phone are set directly from the bean's getters, with no formatting
        // or units added.
        holder.tvDistance.setText(list.get(position).getDistance());
        holder.tvSpace.setText(list.get(position).getSpace());
        holder.tvTel.setText(list.get(position).getTel());

        // Only the image is clickable, not the whole row; the intent carries no extras, so the
        // opened screen receives nothing about which ground was tapped.
        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent();
                intent.setClass(context, TrainingGroundImageActivity.class);
                // Starts the activity from the context passed to the constructor.
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the five row views, which are looked up once when the holder is created; each id must
     * exist in fragment_item.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvName;
        TextView tvDistance, tvSpace;
        TextView tvTel;


        public MyViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.ivImg);
            tvName = itemView.findViewById(R.id.tvName);
            tvDistance = itemView.findViewById(R.id.tvDistance);
            tvSpace = itemView.findViewById(R.id.tvSpace);
            tvTel = itemView.findViewById(R.id.tvTel);
        }
    }

}
