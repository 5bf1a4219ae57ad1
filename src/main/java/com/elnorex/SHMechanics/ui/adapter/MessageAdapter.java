/*
 * Feeds a RecyclerView with one banner slot followed by message-type rows. setMessage copies the
 * caller's lists into internal lists, and the binding code reads them later. Adapter position 0 is
 * always the banner, and position n maps to messageTypeList index n-1. getItemViewType chooses the
 * layout, and onAttachedToRecyclerView gives the banner a wider span in a grid. Banner clicks and
 * row clicks both go to one optional OnItemClickListener.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.model.bean.MessageType;
import com.elnorex.SHMechanics.util.BannerLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private List<MessageType> messageTypeList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<String> images = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    //轮播或滚动通知
    public static final int TYPE_SLIDER = 0xFF01;
    //普通行类型布局
    public static final int TYPE_MESSAGE = 0xFF05;

    /**
     * Clears the internal lists and then copies all three arguments in. Later edits to the
     * caller's lists do not reach the adapter. Rows show the new data only when the RecyclerView
     * rebinds.
     */
    public void setMessage(List<MessageType> list, List<String> titleList, List<String> imageList) {
        messageTypeList.clear();
        titles.clear();
        images.clear();
        messageTypeList.addAll(list);
        titles.addAll(titleList);
        images.addAll(imageList);
    }

    @Override
    public MessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps the parent's context. The view type picks the banner layout for TYPE_SLIDER and
        // the message row layout for anything else.
        context = parent.getContext();
        return viewType == TYPE_SLIDER
                ? new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_banner, parent, false))
                : new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position 0 is the banner. It is rebuilt on every bind from the current images list and
        // restarted.
        if (position == 0) {
            holder.banner.setIndicatorGravity(6);
            holder.banner.setAdapter(new BannerLoader(images));
            holder.banner.start();
            // The banner index passed to onBanner is the page index within images, not an adapter
            // position.
            holder.banner.setOnBannerListener(BannerLoader.clicks(new OnBannerClickListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (MessageAdapter.this.onItemClickListener != null) {
                        MessageAdapter.this.onItemClickListener.onBanner(position);
                    }
                }
            }));
        } else {
            // Subtracts one because the banner takes adapter position 0. For example, position 3
            // shows messageTypeList.get(2).
            final MessageType messageType = messageTypeList.get(position - 1);
            holder.tvItem.setText(messageType.name);
            holder.tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MessageAdapter.this.onItemClickListener != null) {
                        MessageAdapter.this.onItemClickListener.onItem(messageType);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the banner. With an empty message list the count is 1 and only the banner
        // shows.
        return messageTypeList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_SLIDER : TYPE_MESSAGE;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The span lookup is installed only for a GridLayoutManager. Other layout managers lay out
        // rows unchanged.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    // The banner takes 6 spans and each message takes 2. In a 6-span grid this
                    // gives a full-width banner with three messages per row below it.
                    return (type == TYPE_SLIDER) ? 6 : 2;
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Both fields are optional because each layout holds only one of these views. The banner
         * layout has no tv_item, and the message layout has no banner.
         */
        @Nullable
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.tv_item)
        @Nullable
        TextView tvItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onBanner(int position);
        void onItem(MessageType messageType);
    }

    public void setOnItemClickListener(MessageAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
