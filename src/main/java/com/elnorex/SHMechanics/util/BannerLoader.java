package com.elnorex.SHMechanics.util;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

/**
 * Shows each banner image from its URL with Glide.
 */
public class BannerLoader extends BannerImageAdapter<String> {

    public BannerLoader(List<String> images) {
        super(images);
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        Glide.with(holder.itemView).load(url).into(holder.imageView);
    }

    /**
     * Hands a banner tap to a listener that counts pages from 1.
     */
    public static OnBannerListener<Object> clicks(final OnBannerClickListener listener) {
        return new OnBannerListener<Object>() {
            @Override
            public void OnBannerClick(Object data, int position) {
                listener.OnBannerClick(position + 1);
            }
        };
    }
}
