/*
 * Shows a list of shops as RecyclerView rows, each with its shop name and header image loaded
 * through Glide. Rows bind straight from the list given to the constructor or to updateList, which
 * swaps the reference and redraws every row. A row tap first calls the registered listener with
 * the bind-time position and then routes to the maintenance detail page, passing the shop id as a
 * string.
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

import java.util.List;

public class StoreTechnologyRecommentAdapter extends RecyclerView.Adapter<StoreTechnologyRecommentAdapter.MyViewHolder>{

    private Context context;
    /**
     * Held by reference as given; getItemCount calls size() on it, so it must be non-null before
     * the first layout pass.
     */
    private List<TechnicalResult> list;
    /**
     * Holds only the most recently inflated row view; each onCreateViewHolder call overwrites it.
     */
    private View inflater;
    private OnItemClickListener mOnItemClickListener;
    public StoreTechnologyRecommentAdapter(Context context, List<TechnicalResult> list) {
        this.context = context;
        this.list = list;
    }



    public void updateList(List<TechnicalResult> list){
        this.list  = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_store_recomment, parent, false);
        return new MyViewHolder(inflater);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.item_store_name.setText(list.get(position).getShopName());
        Glide.with(context).load(list.get(position).getMaintainShopHeaderImgUrl()).into(holder.item_store_img);
        // The position captured here is the one from bind time, and the click handler below reuses
        // it both for the listener and for reading the item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation only happens when a listener has been registered
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);

                    // getId() is turned into text with toString(), so any item that can be tapped
                    // needs its id set.
                    TheRouter.build("/maintenance/detail").withString("detailId", list.get(position).getId().toString()).navigation();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView item_store_img;
        TextView item_store_name;
        ImageView item_store_img2;

        public MyViewHolder(View view) {
            super(view);
            item_store_img=view.findViewById(R.id.item_store_img);
            item_store_name=view.findViewById(R.id.item_store_name);
            item_store_img2=view.findViewById(R.id.item_store_img2);

        }


    }
}
