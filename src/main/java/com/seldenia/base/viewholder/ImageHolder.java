/*
 * Holds a banner page's picture view, found once by banner_image_view when the holder is built, so
 * binding needn't look it up again.
 */
package com.seldenia.base.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldenia.base.R;

/** A banner page showing one picture. */
public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(@NonNull View view) {
        super(view);
        imageView = view.findViewById(R.id.banner_image_view);
    }
}
