/*
 * Shows EvaluateData reviews in item_evaluation_move rows. onCreateViewHolder inflates a row, and
 * MyViewHolder finds its image and five text views once. onBindViewHolder then loads the picture
 * with Glide and copies the name, brand, time, score and review text for that position. A row tap
 * goes to the listener given to setOnItemClickListener, if one is set. The list is kept by
 * reference, so the row count follows the caller's list.
 */
package com.calrafen.module_move.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrafen.module_move.R;
import com.calrafen.module_move.bean.EvaluateData;

import java.util.List;

public class EvaluateAdapter extends RecyclerView.Adapter<EvaluateAdapter.MyViewHolder> {
    private View inflater;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    private List<EvaluateData> list;


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public EvaluateAdapter(Context context, List<EvaluateData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        inflater = LayoutInflater.from(context).inflate(R.layout.item_evaluation_move, parent, false);
        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Glide loads the image path asynchronously into ivPicture. Starting a new load into a
        // recycled view replaces the earlier request, so a slow image is not shown on the wrong
        // row.
        Glide.with(context)
                .load(list.get(position).getImgPath())
                .into(holder.ivPicture);
        // Every text field is set on each bind, so recycled rows never keep the previous entry's
        // values.
        holder.tvName.setText(list.get(position).getName());
        holder.tvBrand.setText(list.get(position).getBrand());
        holder.tvTime.setText(list.get(position).getTime());
        holder.tvLevel.setText(list.get(position).getScore());
        holder.tvEvaluate.setText(list.get(position).getEvaluate());
        // position is final and captured at bind time. Taps are dropped when no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Live size of the constructor's list. A null list throws NullPointerException.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        TextView tvName;
        TextView tvBrand;
        TextView tvTime;
        TextView tvLevel;
        TextView tvEvaluate;

        public MyViewHolder(View view) {
            super(view);
            ivPicture = view.findViewById(R.id.ivPicture);
            tvName = view.findViewById(R.id.tvName);
            tvBrand = view.findViewById(R.id.tvBrand);
            tvTime = view.findViewById(R.id.tvTime);
            tvLevel = view.findViewById(R.id.tvLevel);
            tvEvaluate = view.findViewById(R.id.tvEvaluate);
        }
    }

    /**
     * Callback for row taps, given the tapped view and its bound position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
