/*
 * Shows videos one per page in a vertical pager, with pull-to-refresh and paging. The view model's
 * queryAppVideo LiveData drives two things: the status layout, which shows empty or failure
 * states, and an observer that either appends a page of results or replaces the whole list.
 * Selecting a page calls the adapter's nextVideo, which rewinds and pauses the previous page's
 * player and starts the new one. Changes in fragment visibility start or pause the current page's
 * player. The adapter keeps weak references to each player view it binds, registers them with
 * PolyvVideoManager, and unregisters all of them whenever the list is replaced.
 */
package com.calrafen.module_main.v3.video

import android.graphics.Color
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.video.utils.PolyvVideoManager
import com.calrafen.module_main.v3.video.vm.SteamVideoViewModel
import com.calrafen.module_main.v3.video.widget.ISteamVideoController
import com.calrafen.module_main.v3.video.widget.SteamVideoController
import com.easefun.polyvsdk.video.PolyvVideoView
import com.seldenia.base.bean.QueryAppVideosResult
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class SteamVideoFragment : BaseFragment<SteamVideoViewModel>(), PageSmartRefreshLayout.PageRefreshLoadMoreListener {

    private val adapter :SteamVideoViewPagerAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SteamVideoViewPagerAdapter()
    }

    /**
     * Starts as true and is combined with the visibility flag in fragmentVisibleChange, so
     * playback resumes only while both are true.
     */
    private val visibleToUser = AtomicBoolean(true)

    private val mSmartRefreshLayout: PageSmartRefreshLayout? by lazy {
        mRootView?.findViewById(R.id.mSmartRefreshLayout)
    }

    private val view_pager: ViewPager2? by lazy {
        mRootView?.findViewById(R.id.view_pager)
    }


    override fun initLayoutId(): Int {
        return R.layout.fragment_steam_video_v3
    }

    override fun initIntent() {

    }

    override fun initTitleBar() {

    }

    override fun initView() {

        // Makes this fragment the page listener; its requestData passes the layout's PagerModule
        // on to the view model.
        mSmartRefreshLayout?.listener = this
        mSmartRefreshLayout?.setEnableScrollContentWhenLoaded(true)
        mSmartRefreshLayout?.setFooterHeight(0f)

        view_pager?.adapter = adapter

        // Keeps two pages on each side bound, so their players exist and can preload before being
        // selected, and getViewByPosition can still find the previous page's view when the page
        // changes.
        view_pager?.offscreenPageLimit = 2
        view_pager?.orientation = ViewPager2.ORIENTATION_VERTICAL

        view_pager?.registerOnPageChangeCallback(object : OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                LogUtils.d("TEST", "onPageSelected = $position , view_pager.itemDecorationCount = ${view_pager?.itemDecorationCount}")
                adapter.nextVideo(position)
            }
        })

    }

    override fun initViewModel(): Class<SteamVideoViewModel> {
        return SteamVideoViewModel::class.java
    }

    override fun initData() {

        // The second delegate argument is true only for a code-0 response where either the new
        // page or the adapter's existing data has items. For example, an empty code-0 load-more
        // while 10 items are shown gives true. A code of 0 selects the empty-list image and text;
        // any other code selects the failure image and text.
        mRootView?.findViewById<StatusLayout>(R.id.statusLayout)?.bind(
            this,
            viewModel?.queryAppVideo,
            { response ->
                if (response?.code == 0) {
                    NormalImageTextEmptyDelegateImpl(
                        this@SteamVideoFragment.requireContext(),
                        (response != null && response?.code == 0 && (response.data?.data?.isNotEmpty() == true || adapter.data.isNotEmpty())),
                        resId = R.drawable.img_my_video_list_empty_v3, text = "暂无视频", bgColor = Color.parseColor("#121212"))
                } else {
                    NormalImageTextEmptyDelegateImpl(
                        this@SteamVideoFragment.requireContext(),
                        (response != null && response?.code == 0 && (response.data?.data?.isNotEmpty() == true || adapter.data.isNotEmpty())),
                        resId = R.drawable.img_steam_video_empty_v3, text = "视频加载失败", bgColor = Color.parseColor("#121212"))
                }
            })

        // A successful load-more appends its items. A successful refresh replaces the list through
        // setNewInstance, which also resets player tracking. Any nonzero code clears the list.
        viewModel?.queryAppVideo?.observe(this) { response ->
            mSmartRefreshLayout?.bind(adapter.data, response.data?.data)

            if (response.code == 0) {
                if(mSmartRefreshLayout?.pagerModule?.isLoadMore == true){
                    adapter.addData(response.data?.data?: ArrayList())
                } else {
                    adapter.setNewInstance(response.data?.data?.toMutableList() ?: ArrayList())
                }
            } else {
                adapter.setNewInstance(ArrayList())
            }

        }
        // Starts the first load once the observers are in place.
        mSmartRefreshLayout?.fastRefresh()
    }

    fun isVisibleToUser(): AtomicBoolean {
        return visibleToUser
    }

    override fun isNeedLazyLoad(): Boolean {
        return true
    }

    override fun onVisible() {

    }

    override fun fragmentVisibleChange(isVisibleToUser: Boolean) {
        super.fragmentVisibleChange(isVisibleToUser)
        // Plays only when both the incoming flag and visibleToUser are true; any other combination
        // pauses.
        adapter.setCurrentVideoState(isVisibleToUser && this.isVisibleToUser().get())
    }

    override fun requestData(pagerModule: PagerModule) {
        viewModel?.queryAppVideo(pagerModule)
    }

    class SteamVideoViewPagerAdapter : BaseQuickAdapter<QueryAppVideosResult.Data, BaseViewHolder>(R.layout.item_activity_steam_video_view_page){

        /**
         * Adapter position of the page whose player is current; reset to 0 whenever the list is
         * replaced.
         */
        private var lastPosition = 0

        /**
         * Holds the same weak references that are handed to PolyvVideoManager, so setNewInstance
         * can unregister exactly those.
         */
        private val videoViewList : MutableList<WeakReference<PolyvVideoView>> = ArrayList()


        // Rewinds and pauses the previous page's video, then starts the one on the selected page
        fun nextVideo(position: Int){

            // While in full screen, page changes do not switch players.
            if(PolyvVideoManager.getInstant().isFullScreen) return

            // If the previous page's view is no longer bound, nothing happens and lastPosition
            // stays the same. For example, moving from page 0 to page 1 while page 0 is bound
            // seeks page 0 to the start, pauses it, starts page 1, and sets lastPosition to 1.
            if(lastPosition != position && getViewByPosition(lastPosition, R.id.videoView) != null){
                (getViewByPosition(lastPosition, R.id.videoView) as PolyvVideoView).apply {
                    seekTo(0)
                    pause()
                    (getViewByPosition(position, R.id.videoView) as PolyvVideoView).start()
                }
                lastPosition = position
            }
        }

        fun setCurrentVideoState(isPlay: Boolean) {
            // Does nothing when the current page's view is not bound.
            if(getViewByPosition(lastPosition, R.id.videoView) == null) return
            val videoView = getViewByPosition(lastPosition, R.id.videoView) as PolyvVideoView
            if (isPlay) {
                videoView.start()
            } else {
                videoView.pause()
            }
        }

        /**
         * Resets lastPosition before calling super, so the new list's first item is bound with
         * autoplay on.
         */
        override fun setNewInstance(list: MutableList<QueryAppVideosResult.Data>?) {
            for (videoView in videoViewList) {
                PolyvVideoManager.getInstant().unRegister(videoView)
            }
            videoViewList.clear()
            lastPosition = 0
            super.setNewInstance(list)
        }

        override fun convert(holder: BaseViewHolder, item: QueryAppVideosResult.Data) {

            (holder.getViewOrNull<PolyvVideoView>(R.id.videoView))?.apply video@{

                // A view is appended and registered only when no tracked entry already holds
                // this same view.
                if(videoViewList.none { it.get() == this }){
                    val reference = WeakReference(this)
                    videoViewList.add(reference)
                    PolyvVideoManager.getInstant().register(reference)
                }

                setOpenPreload(true)
                // Only the current page's item starts itself; the others are started by nextVideo
                // when their page is selected.
                setAutoPlay(holder.adapterPosition == lastPosition)
                // A null vid is passed as an empty string.
                setVid(item.vid?:"")
                val controller = holder.getViewOrNull<SteamVideoController>(R.id.controller)
                // The controller is prepared with this player before being attached as its media
                // controller.
                controller?.preparedSRT(this@video)
                setMediaController(controller)
                // Removes brackets and quotes from the tag, splits it on commas, and prefixes each
                // part with '#'. For example, tag ["a","b"] with remark "hi" gives "#a #b hi".
                // With a null tag, only the remark remains.
                val tag = StringBuffer("")
                item.tag?.replace("[", "")?.replace("]", "")?.split(",")?.map {
                    tag.append("#" + it.replace("\"", "") + " ")
                }
                val description = tag.append(item.remark?:"").toString()
                controller?.initVideoInfo(ISteamVideoController.VideoInfo(item.vid, item.coverImg, item.author, item.headUrl, description, item.remark, false))

            }
        }

    }

}
