/*
 * Shows a scrolling run of local drawable resource ids, with Glide loading each one into the
 * item's container ImageView. Items have no click or selection handling, and the list given to the
 * constructor is the only data source.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.binding.InstallCourseItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地图片滚动适配器
 */
public class InstallCourseImageAdapter extends RecyclerView.Adapter<InstallCourseImageAdapter.InstallCourseImageViewHolder> {
    private Context context;
    /**
     * The empty list here is replaced by the constructor argument. That argument must not be null,
     * because getItemCount calls size() on it.
     */
    private List<Integer> images = new ArrayList<>();
    private InstallCourseItemBinding installCourseItemBinding;

    public InstallCourseImageAdapter(List<Integer> images, Context context) {
        this.images = images;
        this.context = context;
    }

    @NonNull
    @Override
    public InstallCourseImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        installCourseItemBinding = InstallCourseItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        // The holder receives the root layout and finds its ImageView with findViewById, so it
        // does not read the binding field.
        return new InstallCourseImageViewHolder(installCourseItemBinding.getRootLayout());
    }

    @Override
    public void onBindViewHolder(@NonNull InstallCourseImageViewHolder holder, int position) {
        // Glide.with(context) ties the load to that context's lifecycle, and the Integer at this
        // position is loaded as a resource id.
        Glide.with(context).load(images.get(position)).into(holder.containerImage);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * 图片
     */
    class InstallCourseImageViewHolder extends RecyclerView.ViewHolder {
        ImageView containerImage;

        public InstallCourseImageViewHolder(@NonNull View itemView) {
            super(itemView);
            containerImage = itemView.findViewById(R.id.container);
        }
    }
}
