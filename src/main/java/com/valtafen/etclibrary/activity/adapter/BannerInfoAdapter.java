/*
 * Feeds a banner carousel from BannerInfo records. Each page reuses the ad-item layout, and Glide
 * loads the record's image URL into the page's ImageView.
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
import com.valtafen.etclibrary.entity.BannerInfo;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

public class BannerInfoAdapter extends BannerAdapter<BannerInfo, BannerInfoAdapter.BannerInfoViewHolder> {
    private Context context;
    /**
     * This is the same list passed to the base class; onBindView indexes it by position to find
     * the record whose URL it loads.
     */
    private ArrayList<BannerInfo> bannerInfos;

    public BannerInfoAdapter(Context context, ArrayList<BannerInfo> bannerInfos) {
        super(bannerInfos);
        this.context = context;
        this.bannerInfos = bannerInfos;
    }

    @Override
    public BannerInfoViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the banner's RecyclerView can add the inflated page
        // itself.
        return new BannerInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_fragment_ads_item, parent, false));
    }

    /**
     * The image comes from bannerInfos.get(position).getImageUrl(), so position must be a valid
     * index into the list given to the constructor.
     */
    @Override
    public void onBindView(BannerInfoViewHolder holder, BannerInfo data, int position, int size) {
        // 这里使用自己项目中的图片加载框架结合ImageView加载一张图片即可
        Glide.with(context).load(bannerInfos.get(position).getImageUrl()).into(holder.imageView);
    }

    public static class BannerInfoViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BannerInfoViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.img_item);
        }
    }
}
