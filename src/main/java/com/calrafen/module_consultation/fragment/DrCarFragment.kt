/*
 * Shows a paged list of questions in a pull-to-refresh RecyclerView and loads each page through
 * QuestionDrViewModel. A refresh sets pageIndex to 1 and clears the shared list, while a load-more
 * raises pageIndex. Either one then posts the page index and size as a JSON body. One observer
 * closes the refresh or load-more animation when the load state changes. The other appends each
 * returned page to the list and pushes it to the adapter, or shows the empty view.
 */
package com.calrafen.module_consultation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrafen.module_consultation.R
import com.calrafen.module_consultation.adapter.MyConsultationAdapter
import com.calrafen.module_consultation.viewmodel.QuestionDrViewModel
import com.google.gson.Gson
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.bean.GetMyQuestionListParam
import com.seldenia.base.bean.MyAssociationQuestion
import com.seldenia.base.util.LoadingUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class DrCarFragment : Fragment(),OnRefreshLoadMoreListener {
    /**
     * Views are looked up lazily through the fragment's view, so they must first be read after
     * onCreateView; a null read before then would be cached for good.
     */
    private val refreshLayoutTech by lazy { view?.findViewById<SmartRefreshLayout>(R.id.refreshLayoutTech) }
    private val tvNoneData by lazy { view?.findViewById<TextView>(R.id.tvNoneData) }
    private val recyclerViewDr by lazy { view?.findViewById<RecyclerView>(R.id.recyclerViewDr) }
    private var adapterMyConsultationAdapter: MyConsultationAdapter? = null
    private lateinit var viewModel: QuestionDrViewModel
    /**
     * This same instance is handed to the adapter, gathers every loaded page, and is cleared on
     * refresh.
     */
    private val list: MutableList<MyAssociationQuestion.ResultData> = ArrayList()
    /**
     * One-based page number, raised before a load-more request and lowered again when that request
     * fails.
     */
    private var pageIndex = 1
    private var pageSize = 10
    var gson = Gson()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragement_drcar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycler()
        // Must run before initViewModel, which reads the lateinit viewModel; initRecycler has
        // already set the listener that autoRefresh triggers.
        viewModel = ViewModelProvider(this).get(QuestionDrViewModel::class.java)
        initViewModel()
        refreshLayoutTech?.autoRefresh()
    }

    private fun initViewModel() {
        viewModel.loadState.observe(viewLifecycleOwner) {
            when (it) {
                is LoadState.Success -> {
                    LoadingUtil.getInstance().cancel()
                    stopSuccessRefreshLayout(refreshLayoutTech)
                }
                is LoadState.Fail -> {
                    LoadingUtil.getInstance().cancel()
                    // Only a failed load-more is rolled back: if loading page 3 fails, pageIndex
                    // returns to 2, so the next load-more asks for page 3 again.
                    if (refreshLayoutTech?.state == RefreshState.Loading) {
                        pageIndex--
                    }
                    stopErrorRefreshLayout(refreshLayoutTech)
                    Toast.makeText(activity, it.msg, Toast.LENGTH_SHORT).show()
                }
                is LoadState.Loading -> {
                    LoadingUtil.getInstance().showAnimation(context)
                }
            }
        }
        viewModel.myAssociationQuestion.observe(
            viewLifecycleOwner
        ) {
            // Any non-zero code shows the empty view and hides the list, even when earlier pages
            // are already shown.
            if (it.code == 0) {
                // An empty page hides the list and shows the empty view only when no items have
                // been loaded yet.
                if (it.data?.data == null || it.data?.data?.size == 0) {
                    // After a refresh has cleared the list, an empty first page shows the empty
                    // view; an empty later page leaves the shown items in place.
                    if (list.isEmpty()) {
                        tvNoneData?.visibility = View.VISIBLE
                        refreshLayoutTech?.visibility = View.GONE
                    }
                    return@observe
                }
                // The null and empty checks above make the non-null assertion hold here.
                list.addAll(it.data!!.data)
                adapterMyConsultationAdapter!!.updateList(list)
            } else {
                tvNoneData?.visibility = View.VISIBLE
                refreshLayoutTech?.visibility = View.GONE
            }

        }
    }

    private fun stopErrorRefreshLayout(refreshLayoutRecord: SmartRefreshLayout?) {
        // Throws if the layout lookup returned null; otherwise it ends whichever animation is
        // running, marking it failed.
        if (refreshLayoutRecord!!.state == RefreshState.Refreshing) {
            refreshLayoutRecord.finishRefresh(false)
        } else if (refreshLayoutRecord.state == RefreshState.Loading) {
            refreshLayoutRecord.finishLoadMore(false)
        }
    }

    /**
     * Ends a running refresh or load-more as successful; when neither is running it does nothing.
     */
    private fun stopSuccessRefreshLayout(refreshLayoutRecord: SmartRefreshLayout?) {
        if (refreshLayoutRecord!!.state == RefreshState.Refreshing) {
            refreshLayoutRecord.finishRefresh(true)
        }
        if (refreshLayoutRecord.state == RefreshState.Loading) {
            refreshLayoutRecord.finishLoadMore(true)
        }
    }

    private fun getShopQuestionList() {
        val param = GetMyQuestionListParam(pageIndex, pageSize)
        val json = gson.toJson(param)
        // The request body is the serialized GetMyQuestionListParam sent as UTF-8 JSON.
        val body: RequestBody = json.toRequestBody("application/json;charset=utf-8".toMediaType())
        viewModel.getShopQuestionList(body)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageIndex++
        getShopQuestionList()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        // The list is emptied before the request, so the old items drop out of the data even if
        // the reload fails.
        list.clear()
        getShopQuestionList()
    }

    private fun initRecycler() {
        refreshLayoutTech?.setOnRefreshLoadMoreListener(this)
        // The adapter receives the shared list, so later updateList calls pass that same instance
        // back.
        adapterMyConsultationAdapter = MyConsultationAdapter(activity, list)
        recyclerViewDr?.layoutManager = LinearLayoutManager(activity)
        recyclerViewDr?.adapter = adapterMyConsultationAdapter
        adapterMyConsultationAdapter?.setOnItemClickListener { view, index ->
        }

    }
}
