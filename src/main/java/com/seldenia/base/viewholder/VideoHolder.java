/*
 * Holds the page's player view, found once by its id when the holder is made, so that each later
 * bind reaches it directly.
 */
package com.seldenia.base.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldenia.base.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** A banner page playing one video. */
public class VideoHolder extends RecyclerView.ViewHolder {
    public StandardGSYVideoPlayer player;

    public VideoHolder(@NonNull View view) {
        super(view);
        player = view.findViewById(R.id.player);
    }
}
