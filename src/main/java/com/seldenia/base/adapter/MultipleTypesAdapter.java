/*
 * Banner adapter that shows each BannerDataBean as either a video or an image, chosen by the
 * bean's viewType. getItemViewType reads the type for the data position, onCreateHolder inflates
 * the matching layout and holder, and onBindView loads the bean's imageUrl into that holder. Glide
 * loads pictures with the context passed to the constructor.
 */
package com.seldenia.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seldenia.base.R;
import com.seldenia.base.bean.BannerDataBean;
import com.seldenia.base.viewholder.ImageHolder;
import com.seldenia.base.viewholder.VideoHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class MultipleTypesAdapter extends BannerAdapter<BannerDataBean, RecyclerView.ViewHolder> {
    private Context context;
    public MultipleTypesAdapter(Context context,List<BannerDataBean> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder( ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 2:
                //video
                View view = BannerUtils.getView(parent, R.layout.banner_video);
                holder = new VideoHolder(view);
                break;
            case 1:
            default:
                //image
                View imageItem = BannerUtils.getView(parent, R.layout.banner_image);
                holder = new ImageHolder(imageItem);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Banner adapter positions can differ from data positions. getRealPosition maps the
        // adapter position back to an index in the data list before the bean is read.
        return getData(getRealPosition(position)).viewType;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerDataBean data, int position, int size) {
        // Type 2 is bound as a video. Type 1 and any other type get an image holder in
        // onCreateHolder and are bound as an image here.
        int type = holder.getItemViewType();
        switch (type) {
            case 2:
                //video
                VideoHolder videoHolder = (VideoHolder) holder;
                // The bean's imageUrl field is the video source here, and the same URL is loaded
                // below as the cover picture.
                videoHolder.player.setUp(data.imageUrl, true, null);
                videoHolder.player.getBackButton().setVisibility(View.GONE);
                //增加封面
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context).load(data.imageUrl).into(imageView);
                videoHolder.player.setThumbImageView(imageView);
                break;
            case 1:
            default:
                //image
                ImageHolder imageHolder = (ImageHolder) holder;
                // The placeholder and error images use the same drawable, so a slow load and a
                // failed load look alike.
                Glide.with(context)
                        .load(data.imageUrl)
                        .placeholder(R.drawable.loading_replace)
                        .error(R.drawable.loading_replace)
                        .centerCrop()
                        .into(imageHolder.imageView);
                break;
        }
    }
}
