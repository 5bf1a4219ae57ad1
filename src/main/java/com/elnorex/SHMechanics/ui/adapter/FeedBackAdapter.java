/*
 * Shows a list of Photo entries and reports taps to one OnItemClickListener. An entry with a null
 * or empty picPath is drawn as the add icon and calls onAdd. Any other entry loads its picture
 * through ImageLoader, calls onAttend with its position, and shows a delete mark that calls
 * onDelete. The list is held by reference, so the owner changes it and notifies the adapter. With
 * no listener set, taps do nothing.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.component.ImageLoader;
import com.elnorex.SHMechanics.model.bean.Photo;

import java.util.List;

/**
 * The pictures added to a question or review. An entry without a path is the "add" cell; the
 * others show their picture with a delete mark.
 */
public class FeedBackAdapter extends RecyclerView.Adapter<FeedBackAdapter.ViewHolder> {
    private final Context context;
    private final List<Photo> photos;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onAttend(int position);

        void onAdd();

        void onDelete(int position);
    }

    public FeedBackAdapter(Context context, List<Photo> photos) {
        this.context = context;
        this.photos = photos;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_feedback_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Photo photo = photos.get(position);
        // TextUtils.isEmpty treats both null and an empty path as the add cell.
        final boolean add = TextUtils.isEmpty(photo.picPath);
        // Visibility is set on every bind because holders are reused; the add cell hides its
        // delete mark, so onDelete never comes from it.
        holder.ivDelete.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            holder.ivPhoto.setImageResource(R.mipmap.ic_add_photo);
        } else {
            ImageLoader.loadAll(context, photo.picPath, holder.ivPhoto);
        }
        // Listeners are replaced on each bind and report the position given to this bind.
        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives taps.
                if (onItemClickListener == null) return;
                if (add) onItemClickListener.onAdd();
                else onItemClickListener.onAttend(position);
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onDelete(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPhoto;
        final ImageView ivDelete;

        ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }
}
