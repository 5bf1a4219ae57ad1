/*
 * Binds each URL in the list to one page and hands the loading to ImagePreviewHolder.loadImage.
 * The page count equals the list size.
 */
package com.seldenia.base.ui.imagepreview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldenia.base.R

class ImagePreviewAdapter(list:List<String>) : RecyclerView.Adapter<ImagePreviewHolder>() {
    /**
     * Assigning a new list here does not notify the adapter.
     */
    var data = list
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImagePreviewHolder {
        return ImagePreviewHolder(parent.context,
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_previewimage, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ImagePreviewHolder, position: Int) {
        holder.loadImage(position,data[position]);
    }

    override fun getItemCount(): Int {
        return data.size
    }


}
