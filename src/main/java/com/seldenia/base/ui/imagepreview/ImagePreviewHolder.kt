/*
 * Wraps one zoomable PhotoView page. init fixes zoom between 1x and 5x with 200 ms transitions and
 * fit-centre scaling, and loadImage fetches a URL into the view with Glide. The class is open, so
 * subclasses can change how images load.
 */
package com.seldenia.base.ui.imagepreview

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.seldenia.base.R

open class ImagePreviewHolder(context: Context, view: View) : RecyclerView.ViewHolder(view) {
    var gif_view:PhotoView = view.findViewById<PhotoView>(R.id.gif_view)
    var context:Context =  context;
    init{
        gif_view.setZoomTransitionDuration(200)
        gif_view.setMinimumScale(1f)
        gif_view.setMaximumScale(5f)
        gif_view.scaleType = ImageView.ScaleType.FIT_CENTER
    }
    open fun loadImage(position: Int,url:String){
        Glide.with(context).load(url).into(gif_view)
    }

}
