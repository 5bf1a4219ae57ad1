/*
 * Base RecyclerView adapter that keeps its own item list and inflates every row from one layout id
 * through RecyclerViewHolder.get. Subclasses fill each row in bindData. Item click and long-click
 * listeners are attached during each bind. The list-editing methods change mData and then send the
 * matching notify calls, so the positions seen by listeners stay in step with the data.
 */
package com.seldenia.base.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class CommonRecyclerAdapter<T>(private val ctx: Context, private val layoutId: Int) : RecyclerView.Adapter<RecyclerViewHolder>() {
    private var mClickListener: OnItemClickListener? = null
    private var mLongClickListener: OnItemLongClickListener? = null
    private var mData: MutableList<T> = arrayListOf()

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (mClickListener != null) {
            // The lambda keeps the position from this bind. Later inserts and deletes therefore
            // trigger range-changed notifications, so that shifted rows rebind and get their new
            // positions.
            holder.itemView.setOnClickListener { mClickListener!!.onItemClick(holder.itemView, position) } //条目点击
        }
        if (mLongClickListener != null) {
            holder.itemView.setOnLongClickListener {
                mLongClickListener!!.onItemLongClick(holder.itemView, position)
                // Returning true consumes the long press, so a normal click does not also fire.
                true
            }  //条目长按
        }

        bindData(holder, position, mData[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return RecyclerViewHolder.get(ctx, parent, layoutId)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * 追加数据
     */
    fun appendList(data: List<T>?) {
        // A null argument throws here rather than being treated as empty.
        mData.addAll(data!!)
        notifyDataSetChanged()
    }

    /**
     * 重置数据
     */
    fun clearAndAddList(data: List<T>?) {
        mData.clear()
        mData.addAll(data!!)
        notifyDataSetChanged()
    }

    fun clearList() {
        // Sends no notification, so the caller must refresh the RecyclerView before it reads the
        // now-empty list.
        mData.clear()
    }

    fun add(position: Int, item: T) {
        mData.add(position, item)
        notifyItemInserted(position)
        // Rebinds from the inserted slot to the end. For example, inserting at 2 into a list that
        // then has 5 items rebinds 3 rows (positions 2 to 4).
        notifyItemRangeChanged(position, mData.size - position)
    }

    fun add(item: T) {
        mData.add(item)
        notifyDataSetChanged()
    }

    fun add2(position: Int, item: T) {
        mData.add(position, item)
        notifyItemInserted(position)
        // The count is the whole list size, not the items after the slot. With 5 items and
        // position 2, this asks for 5 rows starting at 2.
        notifyItemRangeChanged(position, mData.size)
    }

    fun delete(position: Int) {
        // An out-of-range position throws before any notification is sent.
        mData.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, mData.size)
    }

    fun getDataByPosition(position: Int): T {
        return mData[position]
    }

    abstract fun bindData(holder: RecyclerViewHolder, position: Int, item: T)


    interface OnItemClickListener {
        fun onItemClick(itemView: View, position: Int)
    }
    interface OnItemLongClickListener {
        fun onItemLongClick(itemView: View, position: Int)
    }
    fun getmData(): List<T> {
        // Returns the backing list itself, so later edits through this adapter show up in it.
        return mData
    }

    fun setOnClickListener(mClickListener : OnItemClickListener?) {
        this.mClickListener = mClickListener
    }

    fun setOnLongClickListener(mLongClickListener : OnItemLongClickListener?) {
        this.mLongClickListener = mLongClickListener
    }
}
