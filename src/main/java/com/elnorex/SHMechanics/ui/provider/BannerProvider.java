/*
 * Supplies the carousel row for a multi-type RecyclerView list: each IndustryList item becomes one
 * inflated banner view, and ButterKnife gives its ViewHolder the Banner. Every bind sets up the
 * banner again: it gets a fresh BannerLoader over the image list, a fixed indicator gravity, a
 * start() call and a click listener. Clicks go to whatever OnEventClickListener was last passed to
 * setOnEventClickListener, which may happen before or after binding.
 */
package com.elnorex.SHMechanics.ui.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.model.bean.Industry;
import com.elnorex.SHMechanics.model.bean.IndustryList;
import com.elnorex.SHMechanics.util.BannerLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewProvider;

public class BannerProvider extends ItemViewProvider<IndustryList, BannerProvider.ViewHolder> {

    /**
     * Read when a click happens, not when the row is bound. While it is null, banner clicks are
     * dropped.
     */
    private OnEventClickListener onEventClickListener;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.layout_banner, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IndustryList model) {
        //设置指示器位置（当banner模式中有指示器时）
        holder.banner.setIndicatorGravity(6);
        //设置图片加载器
        holder.banner.setAdapter(new BannerLoader(toImages(model.industries)));
        //设置图片集合
        //banner设置方法全部调用完毕时最后调用
        holder.banner.start();
        // The listener is wrapped by BannerLoader.clicks. The position it receives is passed on to
        // onBanner unchanged.
        holder.banner.setOnBannerListener(BannerLoader.clicks(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // Because the field is read here at click time, a listener set after the row was
                // bound still receives clicks.
                if (onEventClickListener != null) {
                    onEventClickListener.onBanner(position);
                }
            }
        }));
    }

    /**
     * Returns a new list of four fixed image addresses, in the order they are added. The list is
     * not built from bannerItems, so the industries in the model do not change which images are
     * shown.
     */
    private List<String> toImages(List<Industry> bannerItems) {
        List<String> urls = new ArrayList<>();
        urls.add("http://a4.qpic.cn/psb?/V14NENAy3aSiQA/AyHJe7aqzF69WEK2PiAclDTB*Tng8zNmvvBn*6E8ZQc!/m/dPMAAAAAAAAA&bo=ZQTgAWUE4AEDCSw!&rf=photolist");
        urls.add("http://a3.qpic.cn/psb?/V14NENAy3aSiQA/oP*fd3Op*zZsbcljI6pFFuP68K10adTYBAoLAUpox9k!/m/dPIAAAAAAAAA&bo=ZQTgAWUE4AEDCSw!&rf=photolist");
        urls.add("http://a4.qpic.cn/psb?/V14NENAy3aSiQA/S.j9PO5A7eDpCLW7H4P4EJwNNNNYu7MUAFVd5V648r0!/m/dPMAAAAAAAAA&bo=ZQTgAWUE4AEDCSw!&rf=photolist");
        urls.add("http://a4.qpic.cn/psb?/V14NENAy3aSiQA/NJAMUaoNFA6beDVXUL7aNc3lGYu8Kx6K4fmLj7rIODI!/m/dPMAAAAAAAAA&bo=ZQTgAWUE4AEDCSw!&rf=photolist");
        return urls;
    }

    /**
     * Replaces any earlier listener. Passing null turns off click forwarding.
     */
    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }

    public interface OnEventClickListener {
        void onBanner(int position);
    }

    /**
     * An inner, non-static class. Because ButterKnife.bind runs in the constructor, layout_banner
     * must contain R.id.banner, or creating the holder throws.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.banner)
        Banner banner;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
