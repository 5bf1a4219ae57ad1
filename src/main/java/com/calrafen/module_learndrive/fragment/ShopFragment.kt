/*
 * Shows a pull-to-refresh, paged list of shops for the driving school whose id comes from the host
 * activity's "id" intent extra. onViewCreated wires the refresh layout and RecyclerView, creates
 * the ViewModel and its observers, then starts an automatic refresh. onRefresh clears the list and
 * asks for page 1, and onLoadMore asks for the next page. Both go through
 * queryDriverSchoolShopById. Results arrive through the serviceShop LiveData and are appended to
 * the adapter, while loadState stops the refresh or load-more animation. The fields pageIndex and
 * type carry the last request's page and mode to those observers.
 */
package com.calrafen.module_learndrive.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.calrafen.module_learndrive.R
import com.calrafen.module_learndrive.ui.goToBaiduMap
import com.calrafen.module_learndrive.ui.goToGaodeMap
import com.calrafen.module_main.v2.vm.learndrive.DriveSchoolDetailViewModel
import com.seldenia.base.adapter.CommonRecyclerAdapter
import com.seldenia.base.adapter.RecyclerViewHolder
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.bean.GetServiceShopParam
import com.seldenia.base.bean.GetServiceShopResult
import com.seldenia.base.bean.GetTrainAroundTypeParam
import com.seldenia.base.manager.Infos
import com.seldenia.base.util.CustomerPopWindow
import com.seldenia.base.util.PhoneUtil
import com.seldenia.base.util.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import java.math.BigDecimal

class ShopFragment: Fragment(), OnRefreshLoadMoreListener, CommonRecyclerAdapter.OnItemClickListener {

    private var viewModel: DriveSchoolDetailViewModel? = null//驾校详情
    /**
     * Page number sent with each request: reset to 1 on refresh, raised before each load-more, and
     * lowered again when a load-more fails.
     */
    private var pageIndex = 1
    private var pageSize = 10
    /**
     * Set by onRefresh and onLoadMore, then read by both observers to choose between the
     * empty-list placeholder and "no more data", and to decide whether to roll back pageIndex.
     */
    private var type = 1//1--下拉模式  2--上拉模式

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_shopfragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and the adapter must be in place and the ViewModel created before autoRefresh,
        // because the refresh it triggers calls onRefresh, which dereferences viewModel with !!.
        initTrainAreaData()
        initViewModel()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutAround).autoRefresh()
    }



    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(DriveSchoolDetailViewModel::class.java)
        //初始化加载
        viewModel!!.loadState.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is LoadState.Success -> {
                    stopSuccessRefreshLayout(requireView().findViewById(R.id.refreshLayoutAround))
                }
                is LoadState.Fail -> {
                    stopErrorRefreshLayout(requireView().findViewById(R.id.refreshLayoutAround))
                    // Example: a load-more raises pageIndex from 2 to 3 and fails, so it drops
                    // back to 2 and the next pull asks for page 3 again; a failed refresh leaves
                    // it at 1.
                    if (type == 2 && pageIndex > 1) {
                        pageIndex--
                    }
                    Toast.makeText(getActivity(),state.msg,Toast.LENGTH_SHORT).show()
                }
                is LoadState.Loading -> {
                }
            }

        })

        viewModel!!.serviceShop.observe(viewLifecycleOwner, Observer {
                t ->
            if(t.code == 0) {
                // data is asserted non-null whenever code is 0; a non-empty page is appended after
                // whatever earlier pages are already shown.
                if (t.data!!.data.size != 0) {
                    shopAdapter.appendList(t.data!!.data)

                } else {
                    // An empty first page means the school has no shops, so the placeholder
                    // replaces the list; an empty later page only marks the end of paging.
                    if (type == 1) {
                        requireView().findViewById<TextView>(R.id.tvNoneData)!!.visibility = View.VISIBLE
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutAround)!!.visibility = View.GONE
                    } else {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutAround)!!.setNoMoreData(true)
                        ToastUtil.showToast(getActivity(), "无更多数据")
                    }

                }
            }else{
                // A non-zero code shows the server message and leaves the current list untouched.
                ToastUtil.showToast(getActivity(), t.message.toString())
            }
        })
    }


    /**
     * 周边商户
     */
    private fun initTrainAreaData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutAround).setOnRefreshListener(this)
        // Load-more is routed through an anonymous listener that forwards to this fragment's own
        // onLoadMore.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutAround).setOnLoadMoreListener(object :
            OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                this@ShopFragment.onLoadMore(refreshLayout)
            }
        })
        var recyclerViewAround = requireView().findViewById<RecyclerView>(R.id.recyclerViewAround)
        recyclerViewAround.layoutManager = LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false)
        recyclerViewAround.adapter = shopAdapter
        shopAdapter.setOnClickListener(this)
    }

    /**
     * Built on first access, which is in initTrainAreaData, so the fragment must already be
     * attached to an activity when that runs.
     */
    private val shopAdapter by lazy {
        object : CommonRecyclerAdapter<GetServiceShopResult.DataBean>(
            getActivity()!!,
            R.layout.item_drive_shcool_area
        ) {
            override fun bindData(holder: RecyclerViewHolder, position: Int, item: GetServiceShopResult.DataBean) {
                Glide.with(getActivity()!!).load(item.shopPhotoUrl).apply(
                    RequestOptions()
                        .placeholder(R.drawable.loading_replace)
                ).into(holder.getView<ImageView>(R.id.school_img)!!)
                holder.setText(R.id.school_area_name, item.shopName)
                holder.setText(R.id.school_area_address, item.address)
                holder.getView<ImageView>(R.id.ivCarNavigation)!!.visibility = View.VISIBLE
                holder.getView<View>(R.id.flex_subject)!!.visibility = View.GONE
                Log.e("getLongitude", Infos.getLongitude())
                Log.e("getLatitude", Infos.getLatitude())
                Log.e("longitude", "${item.longitude}")
                Log.e("latitude", "${item.latitude}")
                // Distances below 1000 are shown as is with an "m" suffix; larger ones are divided
                // by 1000 and rounded half-up to one decimal, e.g. 1250 gives 1.25 and shows
                // "1.3Km".
                if (item.distance < 1000) {
                    holder.setText(R.id.school_address_distance, "${item.distance}m")
                } else {
                    holder.setText(
                        R.id.school_address_distance,
                        BigDecimal.valueOf(item.distance / 1000.0).setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "Km"
                    )
                }
                val tv_call_phone = holder.getView(R.id.tv_call_phone) as TextView?
                if (TextUtils.isEmpty(item.shopTel)) {
                    tv_call_phone?.visibility = View.GONE
                } else {
                    tv_call_phone?.visibility = View.VISIBLE
                    tv_call_phone?.text = item.shopTel
                    tv_call_phone?.setOnClickListener {
                        item?.let { PhoneUtil.callPhone(this@ShopFragment.context, item.shopTel) }
                    }
                }
                // Tapping the distance area opens a popup anchored to the phone view, offering
                // navigation to this shop's coordinates and address in either Baidu or Gaode maps.
                holder.setOnClickListener(R.id.ll_school_address_distance, View.OnClickListener {
                    CustomerPopWindow(
                        getActivity(), object : CustomerPopWindow.OnPopListener {
                            override fun onBaiduMap() {
                                goToBaiduMap(
                                    getActivity()!!,
                                    item.latitude,
                                    item.longitude,
                                    item.address
                                )
                            }

                            override fun onGaodeMap() {
                                goToGaodeMap(
                                    getActivity()!!,
                                    item.latitude,
                                    item.longitude,
                                    item.address
                                )
                            }

                            // Cancel does nothing beyond whatever the popup itself does on close.
                            override fun onCancel() {

                            }
                        }).showAsDropDown(tv_call_phone, 80, 0, 0)
                })

            }
        }
    }


    /**
     * Ends whichever animation is running as failed; if the layout is neither refreshing nor
     * loading, nothing happens.
     */
    private fun stopErrorRefreshLayout(refreshLayout: SmartRefreshLayout) {
        if (refreshLayout.state == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(false)
        } else if (refreshLayout.state == RefreshState.Loading) {
            refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * Two separate checks, so a success ends whichever of refresh or load-more is active.
     */
    private fun stopSuccessRefreshLayout(refreshLayout: SmartRefreshLayout) {
        if (refreshLayout.state == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(true)
        }
        if (refreshLayout.state == RefreshState.Loading) {
            refreshLayout.finishLoadMore(true)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        Log.e("2222","2222")
        type = 2
        pageIndex++
        viewModel!!.queryDriverSchoolShopById(
            GetServiceShopParam(
                getActivity()!!.intent.getIntExtra("id",0),
                Infos.getLongitude().toDouble(),
                Infos.getLatitude().toDouble(), pageIndex,
                pageSize
            )
        )
    }

    /**
     * The adapter is cleared before the request, so the page-1 results that the serviceShop
     * observer appends replace the old list instead of following it; a missing "id" extra sends 0.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        type = 1
        shopAdapter.clearList()
        pageIndex = 1
        viewModel!!.queryDriverSchoolShopById(
            GetServiceShopParam(
                getActivity()!!.intent.getIntExtra("id",0),
                Infos.getLongitude().toDouble(),
                Infos.getLatitude().toDouble(), pageIndex,
                pageSize
            )
        )
    }

    /**
     * The clicked row and position are ignored: every item opens the same route, passing only the
     * school id.
     */
    override fun onItemClick(itemView: View, position: Int) {
        ARouter.getInstance().build("/learnSchool//img")
            .withInt("id", getActivity()!!.intent.getIntExtra("id",0)).navigation()
    }
}
