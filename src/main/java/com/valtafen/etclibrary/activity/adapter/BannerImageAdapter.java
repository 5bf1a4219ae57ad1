/*
 * Feeds a banner carousel from a list of image resource ids. Each page inflates the shared ad-item
 * layout, and Glide loads the id at that page's position into the page's ImageView.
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
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

public class BannerImageAdapter extends BannerAdapter<Integer, BannerImageAdapter.BannerImageViewHolder> {
    private Context context;
    /**
     * The same list is handed to the base class, and onBindView looks each image up here by
     * position rather than through its data argument.
     */
    private ArrayList<Integer> imageList;

    public BannerImageAdapter(Context context, ArrayList<Integer> imageList) {
        super(imageList);
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public BannerImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's RecyclerView attaches the returned page view
        // itself.
        return new BannerImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_fragment_ads_item, parent, false));
    }

    @Override
    public void onBindView(BannerImageViewHolder holder, Integer data, int position, int size) {
        // 这里使用自己项目中的图片加载框架结合ImageView加载一张图片即可
        Glide.with(context).load(imageList.get(position)).into(holder.imageView);
    }

    public static class BannerImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BannerImageViewHolder(@NonNull View view) {
            super(view);
            // img_item is the ImageView inside layout_home_fragment_ads_item, which the BannerInfo
            // adapter also uses for its pages.
            imageView = view.findViewById(R.id.img_item);
        }
    }
}
