/*
 * Shows a paged, pull-to-refresh list of training grounds for the id found in the host activity's
 * intent. onViewCreated wires the refresh layout and list, subscribes to the view model, then
 * starts an automatic refresh that ends in onRefresh. A refresh clears the adapter and asks for
 * page 1, while a load-more advances pageIndex and marks type as 2. Results are appended as they
 * arrive, and an empty first page swaps the list for a no-data label. A separate load-state
 * observer ends the refresh or load-more animation and, when a load-more fails, steps pageIndex
 * back.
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.calrafen.module_learndrive.R
import com.calrafen.module_learndrive.ui.goToBaiduMap
import com.calrafen.module_learndrive.ui.goToGaodeMap
import com.calrafen.module_main.v2.vm.learndrive.DriveSchoolDetailViewModel
import com.google.android.flexbox.FlexboxLayout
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
import com.seldenia.base.widget.MyLinearLayoutManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import java.math.BigDecimal

class TrainAroundFragment : Fragment(), OnRefreshLoadMoreListener,
    CommonRecyclerAdapter.OnItemClickListener {

    /**
     * Built lazily on first access in initTrainAreaData and relies on activity!!, so it must not
     * be touched before the fragment is attached.
     */
    private val trainAreaAdapter: CommonRecyclerAdapter<GetTrainAroundResult.DataBean> by lazy {
        object :
            CommonRecyclerAdapter<GetTrainAroundResult.DataBean>(activity!!, R.layout.item_drive_shcool_area) {
            override fun bindData(holder: RecyclerViewHolder, position: Int, item: GetTrainAroundResult.DataBean) {
                Glide.with(activity!!).load(item.groundPhotoUrl).apply(RequestOptions()
                    .placeholder(R.drawable.loading_replace)).into(holder.getView<ImageView>(R.id.school_img)!!)
                holder.setText(R.id.school_area_name, item.groundName)
                holder.setText(R.id.school_area_address, item.groundAddress)
                holder.getView<ImageView>(R.id.ivCarNavigation)!!.visibility = View.VISIBLE
                var distance = 0.0
                // Distance is computed only when the stored longitude is not the text "0.0".
                // Otherwise it stays 0.0 and the row shows "0.0m".
                if (Infos.getLongitude() != "0.0") {
                    distance = DistanceUtil.getDistance(
                        Infos.getLongitude().toDouble(),
                        Infos.getLatitude().toDouble(),
                        item.longitude,
                        item.latitude
                    )
                }
                // Values under 1000 are shown raw with an "m" suffix. Larger ones are divided by
                // 1000 and rounded half-up to one decimal, e.g. 1560.0 becomes 1.56, which becomes
                // "1.6Km".
                if (distance < 1000) {
                    holder.setText(R.id.school_address_distance, distance.toString() + "m")
                } else {
                    holder.setText(R.id.school_address_distance, (BigDecimal(distance / 1000).setScale(1, BigDecimal.ROUND_HALF_UP)).toString() + "Km")
                }
                val flexBoxLayout = holder.getView<FlexboxLayout>(R.id.flex_subject)!!
                val layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // A single params object with a 10-pixel right margin is shared by every tag added
                // to this row, which spaces the tags apart.
                layoutParams.rightMargin = 10
                // Holders are recycled, so without this the tags of an earlier item would pile up
                // under the current one.
                flexBoxLayout.removeAllViews()
                // String.split always returns at least one element, so the size check always
                // passes and an empty subject text yields one blank tag.
                val split = item.trainingSubjectText.split(",")
                if (split.size > 0) {
                    for (s in split) {
                        // Inflating with a null parent leaves the tag without layout params, so
                        // the params passed to addView are the ones that apply.
                        val view = LayoutInflater.from(this@TrainAroundFragment.context).inflate(R.layout.item_drive_class_tag,
                            null)
                        val tvService = view.findViewById<TextView>(R.id.tvService)
                        tvService.text = s
                        flexBoxLayout.addView(view, layoutParams)
                    }
                }
                // Tapping the distance area opens a bottom popup that hands this item's
                // coordinates and address to the chosen map app. It is anchored on rootView, which
                // onViewCreated sets.
                holder.setOnClickListener(R.id.ll_school_address_distance, View.OnClickListener {
                    val customerPopWindow = CustomerPopWindow(activity, object : CustomerPopWindow.OnPopListener {
                        override fun onCancel() {}
                        override fun onGaodeMap() {
                            goToGaodeMap(activity!!, item.latitude, item.longitude, item.groundAddress)
                        }

                        override fun onBaiduMap() {
                            goToBaiduMap(activity!!, item.latitude, item.longitude, item.groundAddress)
                        }
                    })
                    customerPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
                })
            }
        }
    }

    /**
     * Anchor view for the map-choice popup. It stays null until onViewCreated assigns it.
     */
    var rootView: View? = null
    private var viewModel: DriveSchoolDetailViewModel? = null

    /**
     * One-based page number. It is raised before each load-more request and lowered again if that
     * request fails, so it tracks the last page asked for.
     */
    private var pageIndex = 1
    private var pageSize = 10
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_trainaroundfragment, container, false)
    }

    private val gson = Gson()

    // 1 = refresh, 2 = load more
    private var type = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and the adapter are set up first, then observers and viewModel. autoRefresh
        // comes last because it reaches onRefresh, which dereferences viewModel with !!.
        initTrainAreaData()
        initViewModel()
        rootView = view.findViewById(R.id.train_fragment)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutAround).autoRefresh()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(DriveSchoolDetailViewModel::class.java)
        // Only Success and Fail act here, closing whichever animation is running. Loading changes
        // nothing.
        viewModel!!.loadState.observe(viewLifecycleOwner, Observer {
            when (it) {
                is LoadState.Success -> {
                    stopSuccessRefreshLayout(requireView().findViewById(R.id.refreshLayoutAround))
                }
                is LoadState.Fail -> {
                    stopErrorRefreshLayout(requireView().findViewById(R.id.refreshLayoutAround))
                }
                is LoadState.Loading -> {

                }
            }
        })
        viewModel!!.trainAround.observe(viewLifecycleOwner, Observer {
            // A code of 0 means the call succeeded. Non-empty pages are appended, and because
            // onRefresh cleared the adapter, a refresh replaces the list rather than adding to it.
            if (it.code == 0) {
                if (it.data!!.data.size != 0) {
                    trainAreaAdapter.appendList(it.data!!.data)
                } else {
                    // An empty result on a refresh means there are no grounds at all, so the list
                    // is hidden. On a load-more it only means the last page was passed, so
                    // no-more-data is set and a toast is shown.
                    if (type == 1) {
                        val tvNoneData = requireView().findViewById<TextView>(R.id.tvNoneData)
                        tvNoneData.visibility = View.VISIBLE
                        val refreshLayoutJp = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutAround)
                        refreshLayoutJp.visibility = View.GONE
                    } else {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutAround).setNoMoreData(true)
                        ToastUtil.showToast(activity, "无更多数据")
                    }
                }
            } else {
                // A non-zero code hides the list and shows the no-data label whether the call was
                // a refresh or a load-more.
                val tvNoneData = requireView().findViewById<TextView>(R.id.tvNoneData)
                tvNoneData.visibility = View.VISIBLE
                val refreshLayoutJp = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutAround)
                refreshLayoutJp.visibility = View.GONE
            }
        })
    }

    private fun initTrainAreaData() {
        // Refresh goes to this fragment's onRefresh. Load-more goes to the anonymous listener
        // below, which sends the same request as onLoadMore. When the intent has no "id", 0 is
        // sent.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutAround).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutAround)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    type = 2
                    pageIndex++
                    viewModel!!.queryDriverSchoolTypeGround(
                        GetTrainAroundTypeParam(
                            activity!!.intent.getIntExtra("id", 0),
                            pageIndex,
                            pageSize,
                            1
                        )
                    )
                }
            })
        val recyclerViewAround = requireView().findViewById<RecyclerView>(R.id.recyclerViewAround)
        recyclerViewAround.layoutManager = MyLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerViewAround.adapter = trainAreaAdapter
        trainAreaAdapter.setOnClickListener(this)
    }

    /**
     * On a failed load-more, pageIndex is stepped back so the next attempt asks for the same page
     * again. For example, a failed request for page 3 returns pageIndex to 2, and the next
     * load-more requests 3 again.
     */
    private fun stopErrorRefreshLayout(refreshLayout: SmartRefreshLayout) {
        if (refreshLayout.state == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(false)
        } else if (refreshLayout.state == RefreshState.Loading) {
            pageIndex--
            refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * The two checks are separate ifs, so each reads the state anew after the first finish call.
     */
    private fun stopSuccessRefreshLayout(refreshLayout: SmartRefreshLayout) {
        if (refreshLayout.state == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(true)
        }
        if (refreshLayout.state == RefreshState.Loading) {
            refreshLayout.finishLoadMore(true)
        }
    }

    /**
     * Same steps as the anonymous load-more listener: mark type 2, advance the page, and request
     * it with the intent's id.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        Log.e("2222", "2222")
        type = 2
        pageIndex++
        viewModel!!.queryDriverSchoolTypeGround(
            GetTrainAroundTypeParam(
                activity!!.intent.getIntExtra("id", 0),
                pageIndex,
                pageSize,
                1
            )
        )
    }

    /**
     * Resets type, contents and page before the request, so results from the first page never mix
     * with rows from an earlier session.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        type = 1
        trainAreaAdapter.clearList()
        pageIndex = 1
        viewModel!!.queryDriverSchoolTypeGround(
            GetTrainAroundTypeParam(
                activity!!.intent.getIntExtra("id", 0),
                pageIndex,
                pageSize,
                1
            )
        )
    }

    /**
     * The position is ignored, so every row opens the same route with the intent's id.
     */
    override fun onItemClick(itemView: View, position: Int) {
        ARouter.getInstance().build("/learnSchool//img")
            .withInt("id", activity!!.intent.getIntExtra("id", 0))
            .navigation()
    }

}
