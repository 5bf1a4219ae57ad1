/*
 * Shows a two-column grid of album images inside a pull-to-refresh layout. initRefresh puts nine
 * entries into list and wraps the list in PhoneAlbumAdapter. Pull-to-refresh and load-more each
 * add one entry, at the top or the bottom, 5000 ms later through the shared handler. Tapping an
 * item routes to "/parking/bigimg" with that item's path as "imageUrl".
 */
package com.calrafen.module_charge.ui

import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.calrafen.module_charge.R
import com.calrafen.module_charge.adapter.PhoneAlbumAdapter
import com.calrafen.module_charge.bean.PhoneAlbumData
import com.seldenia.base.base.BaseActivityNew

import sytatec.refreshlayout.RefreshLayout
import sytatec.refreshlayout.widget.ScaleFooterView
import sytatec.refreshlayout.widget.ScaleHeaderView

/**
 * 手机相册
 */
class PhotoAlbumActivity : BaseActivityNew() {
    /**
     * The adapter is given this list, so every add here is followed by the matching
     * notifyItemInserted to keep adapter positions in step.
     */
    private var list: MutableList<PhoneAlbumData> = ArrayList()
    private var adapterPhoneAlbumAdapter: PhoneAlbumAdapter? = null
    /**
     * Handler() binds to the looper of the thread that creates the activity, so the delayed
     * runnables run on the UI thread.
     */
    private val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photoalbum)
        title = resources.getString(R.string.phone_album)
        initRefresh()
    }

    override fun onDestroy() {
        // Passing null removes every pending runnable, so queued additions cannot touch list, the
        // adapter or the RefreshLayout after destruction.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun initRefresh() {
        // 0..8 is inclusive, which gives nine starting entries.
        for (i in 0..8) {
            list.add(PhoneAlbumData("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3535338527,4000198595&fm=23&gp=0.jpg"))
        }
        adapterPhoneAlbumAdapter = PhoneAlbumAdapter(this, list)
        findViewById<RefreshLayout>(R.id.refreshLayoutAlbum).setOnRefreshListener(object : RefreshLayout.OnRefreshListener {
            override fun onRefresh(target: RefreshLayout) {
                handler.postDelayed(Runnable {
                    // Inserting at index 0 and reporting position 0 puts the new item at the top;
                    // refreshComplete then tells the layout the refresh has finished.
                    list.add(0, PhoneAlbumData("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3535338527,4000198595&fm=23&gp=0.jpg"))
                    adapterPhoneAlbumAdapter!!.notifyItemInserted(0)
                    target.refreshComplete()
                }, 5000)
            }

            override fun onLoader(target: RefreshLayout) {
                handler.postDelayed(Runnable {
                    // size is read before the add, so it equals the new item's index: with 9
                    // items, the new one lands at position 9.
                    var size = list.size
                    list.add(PhoneAlbumData("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3535338527,4000198595&fm=23&gp=0.jpg"))
                    adapterPhoneAlbumAdapter!!.notifyItemInserted(size)
                    target.loaderComplete()
                }, 5000)
            }
        })
        adapterPhoneAlbumAdapter!!.setOnItemClickListener(object : PhoneAlbumAdapter.OnItemClickListener {
            override fun onItemClick(view: View, i: Int) {
                // i is the clicked position, used directly as the index into list.
                ARouter.getInstance().build("/parking/bigimg").withString("imageUrl", list[i].imgPath).navigation()
            }
        })
        val scaleHeaderView = ScaleHeaderView(this)
        findViewById<RefreshLayout>(R.id.refreshLayoutAlbum).addHeaderView(scaleHeaderView)
        val scaleFooterView = ScaleFooterView(this)
        findViewById<RefreshLayout>(R.id.refreshLayoutAlbum).addFooterView(scaleFooterView)
        findViewById<RecyclerView>(R.id.recyclerViewAlbum).adapter = adapterPhoneAlbumAdapter
        findViewById<RecyclerView>(R.id.recyclerViewAlbum).layoutManager = GridLayoutManager(this@PhotoAlbumActivity, 2)
        findViewById<RecyclerView>(R.id.recyclerViewAlbum).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

    }
}
