/*
 * Shows a paged two-column grid of image URLs for one place type, chosen by Type, tied to the host
 * activity's "id" extra. initView makes the fragment the refresh layout's listener. initData
 * registers an observer on the view-model stream for the type and then starts a refresh.
 * requestData turns each PagerModule into a request. Each response is mapped to its url strings,
 * which are appended on load-more and replace the list otherwise, and the status layout picks its
 * empty view from the result.
 */
package com.calrafen.module_main.v2.ui.learndrive

import androidx.core.os.bundleOf
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.adapter.learndrive.TrainImgAdapterV2
import com.calrafen.module_main.v2.vm.learndrive.GroundImgViewModel
import com.seldenia.base.bean.GetAroundImgParam
import com.seldenia.base.bean.GetSchoolImgParam
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.widget.GridRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl
import com.module.basemvvm.widget.statusLayout.delegateImpl.SearchListEmptyDelegateImpl

import kotlin.LazyThreadSafetyMode

/**
 * The type fixes both the request sent in requestData and which view-model stream initData
 * observes, so the two when blocks must cover the same cases. It is kept in the arguments, so a
 * re-created fragment keeps it.
 */
class TrainGroundImageFragment() :
    BaseFragment<GroundImgViewModel>(),
    PageSmartRefreshLayout.PageRefreshLoadMoreListener {
    enum class Type {
        训练场,
        门店,
        考场
    }

    /**
     * Stores the type in the arguments Bundle rather than in a field; Type is an enum, so bundleOf
     * puts it in as a Serializable.
     */
    constructor(type: Type) : this() {
        arguments = bundleOf("type" to type)
    }

    /**
     * Read on every access; requireArguments throws if the fragment has no arguments, and a
     * missing "type" key makes the non-null cast throw.
     */
    val type get() = requireArguments().getSerializable("type") as Type

    /**
     * Holds the URL strings on screen; load-more builds each new list from adapter.data, so this
     * one instance must serve the whole fragment.
     */
    private val adapter: TrainImgAdapterV2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        TrainImgAdapterV2()
    }

    /**
     * These lazies keep their first lookup, null included, so the first read must come after
     * mRootView is set, as in initView.
     */
    private val mSmartRefreshLayout by lazy {
        mRootView?.findViewById<PageSmartRefreshLayout>(R.id.mSmartRefreshLayout)
    }

    private val recyclerView by lazy {
        mRootView?.findViewById<GridRecyclerView>(R.id.recyclerView)
    }

    private val statusLayout by lazy {
        mRootView?.findViewById<StatusLayout>(R.id.statusLayout)
    }

    override fun initViewModel(): Class<GroundImgViewModel> {
        return GroundImgViewModel::class.java
    }

    override fun initIntent() {
    }

    override fun initTitleBar() {
    }

    override fun initLayoutId(): Int? {
        return R.layout.fragment_train_ground_img
    }

    override fun initView() {
        // Registers this fragment for refresh and load-more callbacks; this must happen before
        // initData calls fastRefresh.
        mSmartRefreshLayout?.listener = this
        recyclerView?.setSpanCount(2)
        recyclerView?.setAdapter(adapter)
    }

    override fun initData() {
        when (type) {
            Type.训练场, Type.考场 -> {
                viewModel?.aroundImg?.observe(this) {
                    // Hands the refresh layout the current list and the new page before the
                    // adapter changes, so it sees the state before the update.
                    mSmartRefreshLayout?.bind(adapter.data, it.data?.data)
                    // A response whose code is not 0 leaves the list untouched; only the status
                    // layout reacts to it.
                    if (it.code == 0) {
                        it.data?.data?.let { list ->
                            if (mSmartRefreshLayout?.pagerModule?.isLoadMore == true) {
                                adapter.setList(mutableListOf<String>().apply {
                                    addAll(adapter.data)
                                    addAll(list.map { it.url })
                                })
                            } else {
                                adapter.setNewInstance(mutableListOf<String>().apply {
                                    addAll(list.map { it.url })
                                })
                            }
                        }
                    }
                    // Runs after the adapter update, so the status layout sees the final list
                    // together with the response code.
                    statusLayout?.bind(
                        adapter.data, mSmartRefreshLayout, it.code, {
                            NormalImageTextEmptyDelegateImpl(
                                requireContext(),
                                !it.isNullOrEmpty(),
                                R.drawable.img_empty_bg_4_v3,
                                "暂时没有内容"
                            )
                        }
                    )
                }
            }
            Type.门店 -> {
                // For 门店 the status layout is bound to the schoolImg stream itself; the empty
                // delegate gets true only for a code-0 response with a non-empty list.
                statusLayout?.bind(
                    this,
                    viewModel?.schoolImg
                ) {
                    SearchListEmptyDelegateImpl(
                        requireContext(),
                        it != null && it.code == 0 && it.data?.data?.isNotEmpty() == true
                    )
                }

                // Same merge as for 训练场 and 考场, but on schoolImg and with no status-layout step
                // inside the observer.
                viewModel?.schoolImg?.observe(this) {
                    mSmartRefreshLayout?.bind(adapter.data, it.data?.data)
                    if (it.code == 0) {
                        it.data?.data?.let { list ->
                            if (mSmartRefreshLayout?.pagerModule?.isLoadMore == true) {
                                adapter.setList(mutableListOf<String>().apply {
                                    addAll(adapter.data)
                                    addAll(list.map { it.url })
                                })
                            } else {
                                adapter.setNewInstance(mutableListOf<String>().apply {
                                    addAll(list.map { it.url })
                                })
                            }
                        }
                    }
                }
            }
        }
        // Called last, once the observer for this type is registered.
        mSmartRefreshLayout?.fastRefresh()
    }

    override fun onVisible() {
    }

    /**
     * Returns false, telling the base fragment not to defer loading.
     */
    override fun isNeedLazyLoad(): Boolean {
        return  false
    }

    /**
     * Page index and size come from the refresh layout's PagerModule; the id is the host
     * activity's "id" extra, or 0 when it is absent.
     */
    override fun requestData(pagerModule: PagerModule) {
        when (type) {
            Type.训练场 -> {
                // 训练场 and 考场 share getGroundImg and differ only in the second argument, 1 here and
                // 2 below; both results arrive on aroundImg.
                viewModel?.getGroundImg(
                    GetAroundImgParam(
                        requireActivity().intent.getIntExtra("id", 0),
                        1,
                        pagerModule.pageIndex,
                        pagerModule.pageSize
                    )
                )
            }
            Type.考场 -> {
                viewModel?.getGroundImg(
                    GetAroundImgParam(
                        requireActivity().intent.getIntExtra("id", 0),
                        2,
                        pagerModule.pageIndex,
                        pagerModule.pageSize
                    )
                )
            }
            Type.门店 -> {
                viewModel?.getSchoolImg(
                    GetSchoolImgParam(
                        requireActivity().intent.getIntExtra("id", 0),
                        pagerModule.pageIndex,
                        pagerModule.pageSize
                    )
                )
            }
        }
    }
}
