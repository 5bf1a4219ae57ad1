/*
 * ViewHolder that looks up and caches the child views of one row, and offers chainable setters for
 * text, images and listeners by view id. Each setter goes through getView, which runs findViewById
 * once per id and then reuses the stored view. The constructor is private, so holders come from
 * the companion factories. RecyclerViewHolder.get inflates the row layout against its parent.
 */
package com.seldenia.base.adapter

import android.content.Context
import android.graphics.Bitmap
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val mViews: SparseArray<View> = SparseArray()

    /**
     * The cast is unchecked, so asking for the wrong view type fails later, at the caller, with a
     * ClassCastException.
     */
    fun <T : View> getView(viewId: Int): T? {
        var view = mViews.get(viewId)
        if (view == null) {
            view = itemView.findViewById(viewId)
            // A missing id stores null, and get treats that as absent, so the search repeats on
            // every call.
            mViews.put(viewId, view)
        }
        return view as T
    }

    fun setText(viewId: Int, text: String?): RecyclerViewHolder {
        val view = getView<TextView>(viewId)
        // Each setter returns this, so calls can be chained, and it throws if the id is not in the
        // row.
        view!!.text = text
        return this
    }

    fun setText(viewId: Int, textId: Int): RecyclerViewHolder {
        val view = getView<TextView>(viewId)
        view!!.setText(textId)
        return this
    }

    fun setImageResource(viewId: Int, drawableId: Int): RecyclerViewHolder {
        val view = getView<ImageView>(viewId)
        view!!.setImageResource(drawableId)
        return this
    }


    fun setImageBitmap(viewId: Int, bm: Bitmap?): RecyclerViewHolder {
        val view = getView<ImageView>(viewId)
        view!!.setImageBitmap(bm)
        return this
    }

    /**
     * 设置指定控件的点击事件
     */
    fun setOnClickListener(viewId: Int, onClickListener: View.OnClickListener?): RecyclerViewHolder {
        val view = getView<View>(viewId)
        view!!.setOnClickListener(onClickListener)
        return this
    }



    /**
     * 设置指定控件的长按点击事件
     */
    fun setOnLongClickListener(viewId: Int, onLongClickListener: View.OnLongClickListener?): RecyclerViewHolder {
        val view = getView<View>(viewId)
        view!!.setOnLongClickListener(onLongClickListener)
        return this
    }

    companion object {
        /**
         * The context argument is not used; the holder just wraps the given view.
         */
        fun createViewHolder(context: Context?, itemView: View): RecyclerViewHolder {
            return RecyclerViewHolder(itemView)
        }
        @JvmStatic
        fun get(context: Context?, parent: ViewGroup?, layoutId: Int): RecyclerViewHolder {
            // Passing parent gives the row its layout params. Passing false leaves attaching the
            // row to the RecyclerView.
            val itemView = LayoutInflater.from(context).inflate(layoutId, parent, false)
            return RecyclerViewHolder(itemView)
        }
    }

}
