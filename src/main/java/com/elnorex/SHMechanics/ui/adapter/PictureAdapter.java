/*
 * Shows up to four image thumbnails as square ImageViews, loaded through ImageLoader. The
 * constructor works out one shared LayoutParams from the screen width, and every created view
 * reuses it. Tapping a thumbnail reports its position to the optional OnItemClickListener. A
 * separate helper decodes a content Uri into a Bitmap.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elnorex.SHMechanics.component.ImageLoader;
import com.elnorex.SHMechanics.util.SystemUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private OnItemClickListener onItemClickListener;
    private LinearLayout.LayoutParams params;
    private List<String> mImages = new ArrayList<>();

    public PictureAdapter(Context context, List<String> list) {
        this.context = context;
        // Keeps the caller's list by reference. getItemCount and onBindViewHolder read it
        // directly.
        mImages = list;
        // The thumbnail side is a quarter of the screen width minus 55dp. For example, a 1080px
        // screen at density 3 gives 1080 - 165 = 915, and 915/4 = 228px with integer division.
        int size = SystemUtil.getScreenWidth(context) - SystemUtil.dp2px(context, 55.0F);
        //ImageView宽高为(屏幕宽度-55dp)的四分之一,左右留10dp、上下留5px的边距
        params = new LinearLayout.LayoutParams(size/4, size/4);
        int margin = SystemUtil.dp2px(context, 10.0F);
        // The horizontal margins are 10dp converted to pixels. The vertical margins are a raw 5
        // pixels.
        params.setMargins(margin, 5, margin, 5);
        params.gravity = Gravity.CENTER;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is built in code rather than inflated. It takes the shared params, and
        // center-crop fills the square.
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //加载图片
        ImageLoader.loadAll(context, mImages.get(position), (ImageView) holder.itemView);
        //设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PictureAdapter.this.onItemClickListener != null) {
                    // Reports the position captured when this row was bound.
                    PictureAdapter.this.onItemClickListener.onAttend(position);
                }
            }
        });
    }
    /**
     * 将Uri转图片
     *
     * @param uri 图片的地址
     * @return 返回转换好的图片
     */
    public Bitmap decodeUriAsBitmap(Context context, Uri uri) {
        // Returns null when context or uri is null, when the content resolver cannot open the Uri,
        // or when BitmapFactory cannot decode the stream.
        Bitmap bitmap = null;
        if (context != null) {
            if (uri != null) {
                InputStream in = null;
                try {
                    in = context.getContentResolver().openInputStream(uri);
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed in finally on both the success and the failure path. A
                    // failure to close is only printed.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return bitmap;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Caps the count at four. For example, 3 images show 3 and 7 images show 4.
        return (mImages.size() < 5 ? mImages.size() : 4);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public ViewHolder(ImageView itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onAttend(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
