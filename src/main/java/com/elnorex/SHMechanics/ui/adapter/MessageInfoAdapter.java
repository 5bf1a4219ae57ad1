/*
 * Shows industry news entries in item_home_info rows. Each row has a title, a line joining the
 * type name with a relative publish time, and an optional photo. The photo is loaded from a fixed
 * host prefix plus the item's path.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.component.ImageLoader;
import com.elnorex.SHMechanics.model.bean.Industry;
import com.elnorex.SHMechanics.util.TimeUtil;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class MessageInfoAdapter extends SuperBaseAdapter<Industry> {
    private Context context;

    public MessageInfoAdapter(Context context, List<Industry> datas) {
        super(context, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Industry item, final int position) {
        holder.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_type, item.typeName +  " · " + TimeUtil.getSpaceTime(item.publishTime));
        // A null or empty photo path hides the image view. Otherwise the view is made visible
        // again, which matters for recycled rows.
        if (item.photo != null && !TextUtils.isEmpty(item.photo)) {
            holder.setVisible(R.id.iv_photo, true);
            // item.photo is treated as a path and appended directly to the host prefix, so it is
            // expected to begin with a slash.
            ImageLoader.loadAll(context, "https://www.autorepair.example" + item.photo, (ImageView) holder.getView(R.id.iv_photo));
        } else {
            holder.setVisible(R.id.iv_photo, false);
        }
    }

    @Override
    protected int getItemViewLayoutId(int viewType, Industry item) {
        return R.layout.item_home_info;
    }
}
