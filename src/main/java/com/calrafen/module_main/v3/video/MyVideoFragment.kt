/*
 * Shows the signed-in user's uploaded videos as a paged three-column grid, with a button that
 * picks one video from the device and opens an upload screen. initData does the wiring the first
 * time it finds the refresh layout without a listener, and later calls only trigger a refresh.
 * onResume and onActivityResult both call initData. Paging requests go from the refresh layout
 * through requestData into the view model. The view model's queryMyVideoResult LiveData then
 * drives both the empty-state layout and the adapter.
 */
package com.calrafen.module_main.v3.video

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.video.utils.GlideEngine
import com.calrafen.module_main.v3.video.vm.SteamVideoViewModel
import com.flyco.roundview.RoundTextView
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.seldenia.base.bean.QueryMyVideoResult
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.ktx.navigation
import com.module.basemvvm.util.PermissionUtil
import com.module.basemvvm.widget.GridRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl
import com.therouter.TheRouter

class MyVideoFragment() : BaseFragment<SteamVideoViewModel>(),
    PageSmartRefreshLayout.PageRefreshLoadMoreListener {

    /**
     * The height is stored in the arguments rather than in a field, so the no-argument constructor
     * that the framework uses on recreation still finds it.
     */
    constructor(titleBarHeight: Int) : this() {
        arguments = bundleOf("titleBarHeight" to titleBarHeight)
    }

    /**
     * Read on every access. requireArguments throws when no arguments were set, so this needs the
     * fragment to have been created through the Int constructor.
     */
    private val titleBarHeight get() = requireArguments().getInt("titleBarHeight")

    override fun initLayoutId(): Int? = R.layout.fragment_my_video_v3

    override fun initTitleBar() {
        // -1 is MATCH_PARENT. The height comes from the value passed to the constructor, kept in
        // the arguments.
        viewTitleBar?.layoutParams = LinearLayout.LayoutParams(-1, titleBarHeight)
    }

    override fun initData() {
        // The listener acts as the "already wired" flag. Before mRootView exists, the lazy lookups
        // give null, nothing is wired, and a later call tries again.
        if (mSmartRefreshLayout?.listener == null) {
            mSmartRefreshLayout?.listener = this@MyVideoFragment
            recyclerView?.setSpanCount(3)
            recyclerView?.adapter = adapter

            layoutPushNew?.setOnClickListener {
                TheRouter.navigation(true) {
                    // The picker opens only when the permission is granted. A denial does nothing
                    // here.
                    PermissionUtil.requestVideoPermission { isGranted ->
                        if (isGranted) {
                            EasyPhotos.createAlbum(requireActivity(), true, false, GlideEngine.instance)
                                .setFileProviderAuthority("${context?.packageName}.fileprovider")
                                .onlyVideo()
                                .complexSelector(true, 1, 0)
                                .start(object : SelectCallback() {
                                    override fun onResult(photos: java.util.ArrayList<Photo>?, isOriginal: Boolean) {
                                        // Only the first picked item is used, and a null or empty
                                        // result does nothing. The request code lets
                                        // onActivityResult recognise the return from the upload
                                        // screen.
                                        photos?.firstOrNull()?.also { photo ->
                                            VideoPushActivity.openNewVideo(requireContext(), photo.uri, REQUEST_PUSH_CODE)
                                        }
                                    }

                                    override fun onCancel() {
                                        // Cancelling the picker only shows a short toast, and no
                                        // upload screen opens.
                                        ToastUtils.showShort("取消发布")
                                    }

                                })
                        }
                    }

                }
            }

            // The list counts as having content only when the result is non-null, its code is 0
            // and the nested list is non-empty. For example, code 0 with an empty list shows the
            // empty image, and so does any nonzero code.
            mRootView?.findViewById<StatusLayout>(R.id.statusLayout)?.bind(this@MyVideoFragment, viewModel?.queryMyVideoResult) {
                NormalImageTextEmptyDelegateImpl(
                    requireContext(),
                    it != null && it.code == 0 && !it.data?.data.isNullOrEmpty(),
                    R.drawable.img_my_video_list_empty_v3,
                    "暂无视频",
                    Color.parseColor("#121212")
                )
            }

            viewModel?.queryMyVideoResult?.observe(this) {
                // The refresh layout receives the adapter's list before this page is merged into
                // it.
                mSmartRefreshLayout?.bind(adapter.data, it.data?.data)
                if (it.code == 0) {
                    // Load-more appends and a refresh replaces. For example, 20 shown plus a page
                    // of 20 gives 40 after load-more, but only the 20 new ones after a refresh.
                    if (mSmartRefreshLayout?.pagerModule?.isLoadMore == true) {
                        val data = adapter.data
                        data.addAll(it.data?.data ?: arrayListOf())
                        adapter.setList(data)
                    } else {
                        adapter.setNewInstance(it.data?.data?.toMutableList() ?: arrayListOf())
                    }
                } else {
                    // A nonzero code clears the grid, even during load-more.
                    adapter.setNewInstance(arrayListOf())
                }
            }

            // The first load runs only when an account service exists and reports a login.
            // Otherwise the grid stays empty until a later refresh.
            ServiceManager.instant.AccountService?.also {
                if (it.isLogin()) {
                    mSmartRefreshLayout?.fastRefresh()
                }
            }
        } else {
            mSmartRefreshLayout?.autoRefresh(200)
        }
    }

    /**
     * Binds one video to a grid cell with its cover, play count and review badge. Tapping the cell
     * opens the editor.
     */
    private class ListAdapter : BaseQuickAdapter<QueryMyVideoResult.Data, BaseViewHolder>(R.layout.item_my_video_grid_list) {
        override fun convert(holder: BaseViewHolder, item: QueryMyVideoResult.Data) {
            holder.getViewOrNull<ImageView>(R.id.ivCover)?.let {
                Glide.with(context).load(item.coverImg).into(it)
            }
            holder.setText(R.id.tvPlayNum, """${item.times}""")
            // Cells are recycled, so every branch sets both the badge and the play count. Status 1
            // gives a grey badge and status 3 a red one, and both hide the play count. Any other
            // value shows the play count and hides the badge.
            when (item.verifyHandleStatus) {
                1 -> {  // 审核中
                    holder.getViewOrNull<RoundTextView>(R.id.tvStatusTips)?.apply {
                        text = "等待审核"
                        delegate.backgroundColor = Color.parseColor("#FF666666")
                        visibility = View.VISIBLE
                    }
                    holder.setGone(R.id.tvPlayNum, true)
                }

                3 -> {  // 审核失败
                    holder.getViewOrNull<RoundTextView>(R.id.tvStatusTips)?.apply {
                        text = "审核失败"
                        delegate.backgroundColor = Color.parseColor("#FFEC1D1D")
                        visibility = View.VISIBLE
                    }
                    holder.setGone(R.id.tvPlayNum, true)
                }

                else -> {
                    holder.setVisible(R.id.tvPlayNum, true)
                    holder.setGone(R.id.tvStatusTips, true)
                }
            }

            holder.itemView.setOnClickListener {
                // Editing uses the separate status field, not verifyHandleStatus. Only value 2
                // opens the editor, and any other value shows a toast.
                if (item.status == 2) {
                    // Tags and remark are collected into one buffer: "#tag1 #tag2 remark"
                    val tags = StringBuffer("")
                    // Worked example: tag ["cat","dog"] with remark hi becomes "#cat #dog hi". An
                    // empty tag still yields one "# " entry, because split returns one empty
                    // element.
                    val list = item.tag.replace("[", "").replace("]", "").split(",").map {
                        tags.append("#" + it.replace("\"", "") + " ")
                    }
                    val content = tags.append(item.remark)
                    MyVideoEditActivity.startActivity(
                        context,
                        item.id.toString(),
                        item.vid,
                        item.headUrl,
                        item.author,
                        content.toString()
                    )
                } else
                    ToastUtils.showShort("视频审核中")
            }
        }
    }

    private val viewTitleBar by lazy {
        mRootView?.findViewById<View>(R.id.viewTitleBar)
    }

    private val mSmartRefreshLayout by lazy {
        mRootView?.findViewById<PageSmartRefreshLayout>(R.id.mSmartRefreshLayout)
    }
    private val recyclerView by lazy {
        mRootView?.findViewById<GridRecyclerView>(R.id.recyclerView)
    }
    /**
     * One adapter per fragment, and the observer updates its data list in place.
     */
    private val adapter by lazy { ListAdapter() }

    private val layoutPushNew by lazy {
        mRootView?.findViewById<RelativeLayout>(R.id.layoutPushNew)
    }

    /**
     * Request code matched in onActivityResult to spot the return from the upload screen.
     */
    private val REQUEST_PUSH_CODE = 9876

    override fun initIntent() {

    }

    override fun initView() {

    }

    override fun initViewModel() = SteamVideoViewModel::class.java

    override fun onVisible() {
    }

    /**
     * The refresh layout calls this for both refresh and load-more. Results arrive through the
     * queryMyVideoResult observer.
     */
    override fun requestData(pagerModule: PagerModule) {
        viewModel?.queryMyVideoList(pagerModule)
    }

    override fun onResume() {
        super.onResume()
        // The first resume wires everything, and each later resume refreshes the list.
        initData()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code, including cancel, triggers a reload. initData runs first, then a direct
        // query with the layout's current pager state.
        if (requestCode == REQUEST_PUSH_CODE) {
            initData()

            mSmartRefreshLayout?.also {
                viewModel?.queryMyVideoList(it.pagerModule)
            }
        }
    }
}
