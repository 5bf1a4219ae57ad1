/*
 * Fills an info overlay with an avatar, a name and a content text. bindView must run first,
 * because updateInfo and hideAll do nothing while view is null. The playback callbacks do nothing.
 */
package com.calrafen.module_main.v3.video.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.calrafen.module_main.R
import com.easefun.polyvsdk.video.IPolyvVideoView
import com.module.basemvvm.widget.RoundImageView

class SteamVideoInfoController : ISteamVideoInfoController {


    var view: View? = null

    /**
     * With a non-null viewGroup, inflate attaches the layout and returns viewGroup itself. In that
     * case view is the parent, and hideAll hides the whole parent.
     */
    override fun bindView(context: Context, view: IPolyvVideoView?, controller: ISteamVideoController, viewGroup: ViewGroup?) {
        val inflater = LayoutInflater.from(context)
        this.view = inflater?.inflate(R.layout.widget_steam_video_controller_info_view, viewGroup)

    }


    fun hideAll() {
        view?.visibility = View.GONE
    }

    /**
     * The avatar is loaded center-cropped, and a null name or content clears the text.
     */
    override fun updateInfo(headImg: String?, name: String?, content: String?) {
        view?.findViewById<RoundImageView>(R.id.ivHeadImg)?.let {
            Glide.with(it.context).load(headImg).centerCrop().into(it)
        }
        view?.findViewById<TextView>(R.id.tvName)?.text = name
        view?.findViewById<TextView>(R.id.tvContent)?.text = content
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onComplete() {
    }

    override fun onPlay() {
    }

}
