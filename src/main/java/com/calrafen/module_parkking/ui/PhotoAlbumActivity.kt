/*
 * Shows image items from a mutable list in a two-column grid and simulates paging with that list.
 * Pull-to-refresh and load-more each wait five seconds, then add one item, notify the adapter of
 * that exact index and end the header or footer animation. Tapping any item opens the big-image
 * route.
 */
package com.calrafen.module_parkking.ui

import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.calrafen.module_parkking.R
import com.calrafen.module_parkking.adapter.PhoneAlbumAdapter
import com.calrafen.module_parkking.bean.PhoneAlbumData
import com.seldenia.base.base.BaseActivityNew

import sytatec.refreshlayout.RefreshLayout
import sytatec.refreshlayout.widget.ScaleFooterView
import sytatec.refreshlayout.widget.ScaleHeaderView

class PhotoAlbumActivity : BaseActivityNew() {

    /**
     * Every change to this list is paired with a notifyItemInserted at the same index, so the
     * adapter's count and positions stay in step.
     */
    var list = mutableListOf<PhoneAlbumData>()
    var adapterPhoneAlbumAdapter: PhoneAlbumAdapter? = null
    /**
     * These lazy lookups resolve on first use, which must come after setContentView, and
     * initRefresh is only called once the layout is set.
     */
    private val refreshLayoutAlbum by lazy { findViewById<RefreshLayout>(R.id.refreshLayoutAlbum) }
    private val recyclerViewAlbum by lazy { findViewById<RecyclerView>(R.id.recyclerViewAlbum) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photoalbum)
        setTitle(resources.getString(R.string.phone_album))
        initRefresh()
    }

    private fun initRefresh() {
        // Initial grid content: nine placeholder images
        for (index in 0..8)
            // The range 0..8 is inclusive, so the grid starts with nine items.
            list.add(
                PhoneAlbumData(
                    "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3535338527,4000198595&fm=23&gp=0.jpg"
                )
            )

        // The adapter is created before any listener is attached, so the later !! uses do not
        // fail.
        adapterPhoneAlbumAdapter = PhoneAlbumAdapter(this, list)

        refreshLayoutAlbum.setOnRefreshListener(object : RefreshLayout.OnRefreshListener {
            override fun onRefresh(target: RefreshLayout) {
                // Handler() binds to the calling thread's looper, which here is the main thread,
                // so the list change and the notify call run on the UI thread.
                Handler().postDelayed({
                    list.add(
                        0,
                        PhoneAlbumData(
                            "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3535338527,4000198595&fm=23&gp=0.jpg"
                        )
                    )


                    adapterPhoneAlbumAdapter!!.notifyItemInserted(0)

                    target.refreshComplete()

                }, 5000)
            }

            override fun onLoader(target: RefreshLayout) {
                Handler().postDelayed({

                    // The size is read before the add, so it equals the new item's index: with
                    // nine items, addPosition is 9.
                    val addPosition = list.size

                    list.add(
                        PhoneAlbumData(
                            "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3535338527,4000198595&fm=23&gp=0.jpg"
                        )
                    )


                    adapterPhoneAlbumAdapter!!.notifyItemInserted(addPosition)

                    target.loaderComplete()
                }, 5000)
            }
        })
        adapterPhoneAlbumAdapter!!.setOnItemClickListener(object : PhoneAlbumAdapter.OnItemClickListener {
            override fun onItemClick(view: View, pos: Int) {
                // The tapped position is ignored, so every item opens the same screen.
                ARouter.getInstance().build("/park/bigimg").navigation()
            }
        })
        refreshLayoutAlbum.addHeaderView(ScaleHeaderView(this))
        refreshLayoutAlbum.addFooterView(ScaleFooterView(this))
        recyclerViewAlbum.adapter = adapterPhoneAlbumAdapter
        recyclerViewAlbum.layoutManager = GridLayoutManager(this, 2)
        recyclerViewAlbum.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

    }
}
