/*
 * A RecyclerView adapter over the caller's PhoneAlbumData list. Each tile is an ItemAlbumBinding
 * whose ivAlbum gets the item's image path through Glide. Taps go to the single optional
 * OnItemClickListener.
 */
package com.calrafen.module_parkking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrafen.module_parkking.bean.PhoneAlbumData;
import com.calrafen.module_parkking.databinding.ItemAlbumBinding;

import java.util.List;

/**
 * Album grid: one item_album tile per image path. A tap reports the tile's position.
 */
public class PhoneAlbumAdapter extends RecyclerView.Adapter<PhoneAlbumAdapter.MyViewHolder> {
    private final Context context;
    private final List<PhoneAlbumData> list;
    private OnItemClickListener mOnItemClickListener;

    public PhoneAlbumAdapter(Context context, List<PhoneAlbumData> list) {
        this.context = context;
        // The list is kept by reference, not copied, so callers that change it must notify the
        // adapter themselves.
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(ItemAlbumBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Glide.with(context).load(list.get(position).getImgPath()).into(holder.binding.ivAlbum);
        // The click listener is set again on every bind, replacing the previous one on the
        // recycled view.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read at tap time, so it follows moves made since binding. It can
                // be NO_POSITION (-1) if the item was removed.
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Holds the binding so binds reach ivAlbum without findViewById.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        final ItemAlbumBinding binding;

        MyViewHolder(ItemAlbumBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
