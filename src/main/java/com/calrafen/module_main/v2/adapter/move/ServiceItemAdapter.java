/*
 * Shows a list of strings as rows, trimming each one before display, with an optional right arrow
 * after every entry except the last. The two-argument constructor turns arrows off; the
 * three-argument one takes the setting from the caller. The setting is fixed at construction, and
 * the row count is the current size of the caller's list.
 */
package com.calrafen.module_main.v2.adapter.move;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_main.R;

import java.util.List;

public class ServiceItemAdapter extends RecyclerView.Adapter<ServiceItemAdapter.MyViewHolder> {
    private Context context;
    private List<String> list;
    private View inflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Set only by the constructors; there is no setter, so changing it means creating a new
     * adapter.
     */
    private boolean isShowArrow;

    public ServiceItemAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        this.isShowArrow = false;
    }

    public ServiceItemAdapter(Context context, List<String> list,boolean isShowArrow) {
        this.context = context;
        this.list = list;
        this.isShowArrow = isShowArrow;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_service, parent, false);
        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // trim removes leading and trailing whitespace, so padded entries display aligned.
        holder.service_item.setText(list.get(position).trim());
        if(isShowArrow){
            // With 3 items, arrows show at positions 0 and 1 and are hidden at 2. Visibility is
            // set on every path, so a recycled holder does not keep a stale arrow.
            if(position==getItemCount()-1){
                holder.ivRightArrow.setVisibility(View.GONE);
            }else{
                holder.ivRightArrow.setVisibility(View.VISIBLE);
            }
        }else{
            holder.ivRightArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView service_item;
        ImageView ivRightArrow;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            service_item = itemView.findViewById(R.id.service_item);
            ivRightArrow = itemView.findViewById(R.id.ivRightArrow);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * The int argument is meant to carry an adapter position.
         */
        void onItemClick(View view, int countdownItemNum);
    }
}
