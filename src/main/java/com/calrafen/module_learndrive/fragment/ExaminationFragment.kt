/*
 * Shows a paged list of training grounds for the school whose id comes from the host activity's
 * intent extra "id". onViewCreated sets up the refresh layout and list first, then the ViewModel
 * observers, and only then calls autoRefresh. The refresh callback that autoRefresh fires resets
 * to page 1 and sends the first query. Each result arrives through the trainAround LiveData and is
 * appended to the adapter, while loadState ends the refresh or load-more animation. The type field
 * records whether the last request was a refresh or a load-more, and that decides how an empty
 * page is shown.
 */
package com.calrafen.module_learndrive.fragment

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.seldenia.base.api.bean.BaseResponse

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
import com.google.gson.Gson
import com.seldenia.base.adapter.CommonRecyclerAdapter
import com.seldenia.base.adapter.RecyclerViewHolder
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.bean.GetTrainAroundResult
import com.seldenia.base.bean.GetTrainAroundTypeParam
import com.seldenia.base.manager.Infos
import com.seldenia.base.util.CustomerPopWindow
import com.seldenia.base.util.DistanceUtil
import com.seldenia.base.util.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import java.math.BigDecimal

class ExaminationFragment : Fragment(), OnRefreshLoadMoreListener,
    CommonRecyclerAdapter.OnItemClickListener {
    /**
     * Anchor view for the map-choice pop window. It is set in onViewCreated, so it is null until
     * the view exists.
     */
    var rootView: View? = null
    private var viewModel: DriveSchoolDetailViewModel? = null
    /**
     * 1-based page number. It is reset to 1 on refresh and incremented before each load-more
     * request, so the first load-more asks for page 2.
     */
    private var pageIndex = 1
    private var pageSize = 10
    private var gson = Gson()
    /**
     * Holds 1 after a refresh and 2 after a load-more. The trainAround observer reads it to tell
     * an empty first page, which shows the empty view, from the end of the list, which stops
     * further loading.
     */
    private var type = 1
    /**
     * Built lazily on first use in initTrainAreaData, when the fragment is attached, because it
     * needs the activity as its context.
     */
    private val trainAreaAdapter by lazy {
        object : CommonRecyclerAdapter<GetTrainAroundResult.DataBean>(
            activity!!,
            R.layout.item_drive_shcool_area
        ) {
            override fun bindData(
                holder: RecyclerViewHolder,
                position: Int,
                item: GetTrainAroundResult.DataBean
            ) {
                // Shows the placeholder drawable until the ground photo has loaded.
                Glide.with(activity!!)
                    .load(item.groundPhotoUrl)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.loading_replace)
                    )
                    .into(holder.getView<ImageView>(R.id.school_img)!!)
                holder.setText(R.id.school_area_name, item.groundName)
                holder.setText(R.id.school_area_address, item.groundAddress)
                // A stored longitude of exactly "0.0" is treated as having no known position. In
                // that case the distance is shown as 0.0m instead of being computed.
                val distence: Double = if (Infos.getLongitude().equals("0.0")) {
                    0.0
                } else {
                    DistanceUtil.getDistance(
                        Infos.getLongitude().toDouble(),
                        Infos.getLatitude().toDouble(),
                        item.longitude,
                        item.latitude
                    )
                }
                holder.getView<ImageView>(R.id.ivCarNavigation)!!.visibility = View.VISIBLE
                holder.getView<View>(R.id.flex_subject)!!.visibility = View.GONE
                // Below 1000 the raw value is printed with m. Otherwise it is divided by 1000 and
                // rounded half-up to one decimal, so 2345.6 becomes 2.3456 and is shown as 2.3Km.
                if (distence < 1000) {
                    holder.setText(R.id.school_address_distance, "${distence}m")
                } else {
                    holder.setText(
                        R.id.school_address_distance,
                        "${BigDecimal(distence / 1000).setScale(1, BigDecimal.ROUND_HALF_UP)}Km"
                    )
                }
                // Tapping the distance row offers a choice of map app. Both choices receive this
                // item's latitude, longitude and address.
                holder.setOnClickListener(R.id.ll_school_address_distance, View.OnClickListener {
                    val window = CustomerPopWindow(activity, object : CustomerPopWindow.OnPopListener{
                        override fun onBaiduMap() {
                            goToBaiduMap(activity!!, item.latitude, item.longitude, item.groundAddress)
                        }

                        override fun onGaodeMap() {
                            goToGaodeMap(activity!!, item.latitude, item.longitude, item.groundAddress)
                        }

                        override fun onCancel() {
                        }

                    })
                    // Anchored at the bottom of rootView, so the choice sheet appears at the
                    // bottom of the screen.
                    window.showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
                })
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_examinationfragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rootView = view.findViewById(R.id.examination_fragment)
        // Both init calls must come before autoRefresh. autoRefresh fires onRefresh, which needs
        // viewModel assigned and the adapter already attached to the list.
        initTrainAreaData()
        initViewModel()
        (requireView().findViewById(R.id.refreshLayoutAround) as SmartRefreshLayout).autoRefresh()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(DriveSchoolDetailViewModel::class.java)
        // Ends the running refresh or load-more animation with the matching outcome. A failure
        // also replaces the list with the no-data view.
        viewModel!!.loadState.observe(viewLifecycleOwner, object : Observer<LoadState> {
            override fun onChanged(loadState: LoadState) {
                if (loadState is LoadState.Success) {
                    stopSuccessRefreshLayout(requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutAround))

                } else if (loadState is LoadState.Fail) {
                    stopErrorRefreshLayout(requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutAround))
                    requireView().findViewById<TextView>(R.id.tvNoneData).visibility = View.VISIBLE
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutAround).visibility = View.GONE
                } else if (loadState is LoadState.Loading) {
                }
            }
        })
        viewModel!!.trainAround.observe(viewLifecycleOwner, object : Observer<BaseResponse<GetTrainAroundResult>> {

            override fun onChanged(t: BaseResponse<GetTrainAroundResult>) {
                // Code 0 counts as success. Any other code shows the no-data view and displays the
                // server message as a toast.
                if (t.code == 0) {
                    val data = t.data!!
                    // A non-empty page is appended, which is safe because onRefresh has already
                    // cleared the list. An empty page after a refresh means there is nothing to
                    // show, but after a load-more it only marks the end of the data.
                    if (data.data.size != 0) {
                        trainAreaAdapter.appendList(data.data)
                    } else if (type == 1) {
                        requireView().findViewById<TextView>(R.id.tvNoneData).visibility =
                            View.VISIBLE
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutAround).visibility = View.GONE
                    } else {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutAround)
                            .setNoMoreData(true)
                        ToastUtil.showToast(activity, "无更多数据")
                    }
                    //暂无数据
                    if (t.data == null) {
                        requireView().findViewById<TextView>(R.id.tvNoneData).visibility =
                            View.VISIBLE
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutAround).visibility = View.GONE
                    }

                } else {
                    requireView().findViewById<TextView>(R.id.tvNoneData).visibility = View.VISIBLE
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutAround).visibility = View.GONE
                    ToastUtil.showToast(activity, t.message.toString())
                }
            }
        })
    }

    private fun initTrainAreaData() {
        (requireView().findViewById(R.id.refreshLayoutAround) as SmartRefreshLayout).setOnRefreshListener(this)

        (requireView().findViewById(R.id.refreshLayoutAround) as SmartRefreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            // Switches to load-more mode and requests the next page for the intent's school id,
            // using the fixed page size of 10.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                type = 2
                pageIndex++
                viewModel!!.queryDriverSchoolTypeGround(
                    GetTrainAroundTypeParam(
                        activity!!.intent.getIntExtra("id", 0), pageIndex, pageSize, 2
                    )
                )
            }
        })
        (requireView().findViewById(R.id.recyclerViewAround) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = trainAreaAdapter
        }
        trainAreaAdapter.setOnClickListener(this)
    }

    /**
     * Closes whichever animation is running and marks it failed. If neither a refresh nor a
     * load-more is in progress, nothing changes.
     */
    private fun stopErrorRefreshLayout(refreshLayout: SmartRefreshLayout) {
        if (refreshLayout.state == RefreshState.Refreshing) refreshLayout.finishRefresh(false)
        else if (refreshLayout.state == RefreshState.Loading) {
            refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * Counterpart of stopErrorRefreshLayout that marks the running refresh or load-more as
     * succeeded.
     */
    private fun stopSuccessRefreshLayout(refreshLayout: SmartRefreshLayout) {
        if (refreshLayout.state == RefreshState.Refreshing) refreshLayout.finishRefresh(true)
        if (refreshLayout.state == RefreshState.Loading) {
            refreshLayout.finishLoadMore(true)
        }
    }

    /**
     * Does the same as the load-more listener set in initTrainAreaData: it enters load-more mode
     * and requests the next page.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        Log.e("2222", "2222")
        type = 2
        pageIndex++
        viewModel!!.queryDriverSchoolTypeGround(
            GetTrainAroundTypeParam(
                activity!!.intent.getIntExtra("id", 0), pageIndex, pageSize, 2
            )
        )
    }

    /**
     * Clears the list and resets to page 1 before querying. This keeps rows from an earlier paging
     * run from mixing with the new first page.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        type = 1
        trainAreaAdapter.clearList()
        pageIndex = 1
        viewModel!!.queryDriverSchoolTypeGround(
            GetTrainAroundTypeParam(
                activity!!.intent.getIntExtra("id", 0), pageIndex, pageSize, 2
            )
        )
    }

    /**
     * Opens the route with the school id from the host intent, or 0 if the extra is missing,
     * whichever row was tapped.
     */
    override fun onItemClick(itemView: View, position: Int) {
        ARouter.getInstance().build("/learnSchool//img")
            .withInt("id", activity!!.intent.getIntExtra("id", 0))
            .navigation()
    }

}
