/*
 * Shows a two-column grid of images, fetched page by page for the id in the host activity's intent
 * (0 if absent). Pull-to-refresh clears the list and requests page 1. Load-more increments the
 * page and requests the next pageSize items. The request handlers and the LiveData observers share
 * the type flag and pageIndex. The observers use them to decide how to end the refresh widget,
 * whether to roll back the page on failure, and what an empty page means.
 */
package com.calrafen.module_learndrive.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calrafen.module_learndrive.R
import com.calrafen.module_learndrive.adapter.TrainImgAdapter
import com.calrafen.module_learndrive.viewmodel.GroundImgViewModel
import com.google.gson.Gson
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.bean.GetAroundImgResult
import com.seldenia.base.bean.GetSchoolImgParam
import com.seldenia.base.util.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class ShopImageFragment: Fragment(), OnRefreshLoadMoreListener {
    private var adapterTrainImgAdapter: TrainImgAdapter? = null
    private var viewModel: GroundImgViewModel? = null
    //存储商户图片列表
    private var list= mutableListOf<GetAroundImgResult.DataBean>()
    /**
     * Number of the last requested page. It starts at 1 and refresh resets it to 1.
     */
    private var pageIndex:Int=1
    private var pageSize:Int=10
    private val gson = Gson()
    //区分刷新和加载更多
    private var type:Int=1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_shop, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model must exist before autoRefresh, because the refresh it triggers calls
        // viewModel!!, and the observers must already be attached to receive the first result.
        initViewModel()
        initRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutShop).autoRefresh()
    }

    private fun initRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutShop).setOnRefreshListener(this)
        //初始化adapter
        adapterTrainImgAdapter = TrainImgAdapter(activity,list)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerViewShop)
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        recyclerView.adapter = adapterTrainImgAdapter
        adapterTrainImgAdapter!!.setOnItemClickListener(object :TrainImgAdapter.OnItemClickListener{
            override fun onItemClick(view: View?, position: Int) {
            }

        })

        //加载更多
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutShop).setOnLoadMoreListener {
            // Marks the request as load-more, so a failure rolls pageIndex back and an empty page
            // means no more data rather than no data at all.
            type=2
            pageIndex++
            viewModel!!.getSchoolImg(
                GetSchoolImgParam(
                    activity!!.intent.getIntExtra("id", 0),pageIndex,pageSize))

        }
    }

    private fun initViewModel() {
        viewModel=ViewModelProvider(this).get(GroundImgViewModel::class.java)
        viewModel!!.loadState.observe(viewLifecycleOwner) {
            //获取加载状态
            when (it) {
                is LoadState.Success ->{
                    stopSuccessRefreshLayout(requireView().findViewById(R.id.refreshLayoutShop))
                }
                is LoadState.Fail ->{
                    // Only a load-more failure undoes the page increment. For example, pageIndex 3
                    // becomes 4 on load-more, and a failure returns it to 3, so the next attempt
                    // asks for page 4 again.
                    if (type==2) pageIndex--
                    stopErrorRefreshLayout(requireView().findViewById(R.id.refreshLayoutShop))
                    Toast.makeText(activity, it.msg, Toast.LENGTH_SHORT).show()
                }
                is LoadState.Loading -> {
                }
            }
        }
        viewModel!!.schoolImg.observe(viewLifecycleOwner) {
            if (it.code == 0) {
                // Non-empty pages are appended, so after a refresh cleared the list it holds pages
                // 1 to pageIndex in order.
                if (it.data!!.data.size != 0) {
                    list.addAll(it.data!!.data)
                    adapterTrainImgAdapter!!.updateList(list)

                }else{
                    // An empty first page hides the refresh layout and shows the empty-state text.
                    if (type==1){
                        //未找到任何数据
                        requireView().findViewById<TextView>(R.id.tvNoneDataShop).visibility=View.VISIBLE
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutShop).visibility=View.GONE
                    }else{
                        // An empty later page tells the layout there is nothing further to load.
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutShop).setNoMoreData(true)
                        ToastUtil.showToast(activity,"无更多数据")
                    }
                }
            } else {
                // A non-zero code shows the response message, and the list is left unchanged.
                ToastUtil.showToast(activity,it.message.toString())
            }
        }
    }

    private fun stopErrorRefreshLayout(refreshLayoutShop: SmartRefreshLayout?) {
        // Ends whichever operation is running as failed. If the layout is in neither state,
        // nothing is finished.
        if (refreshLayoutShop!!.state == RefreshState.Refreshing){
            refreshLayoutShop.finishRefresh(false)
        }else if (refreshLayoutShop.state == RefreshState.Loading){
            refreshLayoutShop.finishLoadMore(false)
        }
    }

    private fun stopSuccessRefreshLayout(refreshLayoutImg: SmartRefreshLayout?) {
        // Both states are checked separately, and each one that matches is finished as successful.
        if (refreshLayoutImg!!.state == RefreshState.Refreshing){
            refreshLayoutImg.finishRefresh(true)
        }
        if (refreshLayoutImg.state == RefreshState.Loading){
            refreshLayoutImg.finishLoadMore(true)
        }
    }

    /**
     * Same steps as the load-more listener set in initRefresh.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        type=2
        pageIndex++
        viewModel!!.getSchoolImg(GetSchoolImgParam(activity!!.intent.getIntExtra("id", 0), pageIndex, pageSize))
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The list is emptied before the request, so a failed refresh leaves it empty until a
        // later refresh succeeds.
        list.clear()
        type=1
        pageIndex=1
        viewModel!!.getSchoolImg(GetSchoolImgParam(activity!!.intent.getIntExtra("id", 0),pageIndex,pageSize))
    }


}
