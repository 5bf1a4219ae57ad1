/*
 * Shows a paged list of the user's complaints and feedback, and lets the user file a new complaint
 * or feedback entry or rate an existing one. onCreate registers the view-model observers and the
 * refresh listener, then calls autoRefresh, which runs onRefresh → queryComplaintList → the view
 * model; the list observer then merges each page into listComplaint according to `type`. The two
 * entry buttons open a CustomDialogFeed held in mPopNew. Its clicks come back through
 * setOnItemClick, and commitQuestion builds the request from the dialog's fields. A company picked
 * in SearchMainActivity returns through onActivityResult into companyName and the open dialog.
 */
package com.calrafen.module_main.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IMobClickPointService
import com.base.component.service.interfaces.routes.IH5RouteService
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calrafen.module_main.R
import com.calrafen.module_main.adapter.ComplaintFeedbackAdapterV2
import com.calrafen.module_main.dialog.CommentComplaintDialog
import com.calrafen.module_main.dialog.CustomDialogFeed
import com.calrafen.module_main.v5.search.ui.SearchMainActivity
import com.calrafen.module_main.viewmodel.ComplaintFeedbackViewModel
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.bean.ComplainFeedBackResult
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.manager.Infos
import com.seldenia.base.util.RetrofitUtil
import com.seldenia.base.util.ToastUtil
import com.seldenia.base.widget.MyLinearLayoutManager
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import java.util.ArrayList
import java.util.HashMap
import okhttp3.RequestBody

class ComplaintFeedbackActivity: BaseActivityNew(), OnRefreshLoadMoreListener,
    CustomDialogFeed.OnItemClickListener {

    /**
     * 0 means the pending query is a refresh that replaces the list, and 1 means a load-more that
     * appends to it; onRefresh and onLoadMore set it, and the getComplaintList observer reads it.
     */
    private var type = 0
    private val pageSize = 20
    /**
     * 1-based page number. onLoadMore raises it before the request, and the Fail branch lowers it
     * again when a load-more fails, so a retry asks for the same page.
     */
    private var pageIndex = 1
    /**
     * Rows collected across all loaded pages; the adapter is handed this same list.
     */
    private var listComplaint: MutableList<ComplainFeedBackResult.DataBean> = ArrayList()
    private lateinit var viewModel: ComplaintFeedbackViewModel

    private val commentComplaintDialog:CommentComplaintDialog by lazy {
        CommentComplaintDialog(this)
    }
    private val adapterComplaint:ComplaintFeedbackAdapterV2 by lazy {
        ComplaintFeedbackAdapterV2()
    }
    private val statusLayout:StatusLayout by lazy {
        findViewById(R.id.statusLayout)
    }
    private val refreshLayoutComplaint:SmartRefreshLayout by lazy {
        findViewById(R.id.refreshLayoutComplaint)
    }
    private val tvTopTips:TextView by lazy {
        findViewById(R.id.tvTopTips)
    }

    /**
     * Request code given to SearchMainActivity and matched in onActivityResult.
     */
    private val SELECT_COMPANY = 10001;//选择单位
    private var companyName = ""

    /**
     * The submission dialog now in use; commitQuestion reads the form from it, and clearData drops
     * it after a successful submit.
     */
    var mPopNew: CustomDialogFeed? = null

    //投诉 : 1，意见反馈 : 2
    private var typeQuestion = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complaintfeedback)
        setTitle(resources.getString(R.string.complaint_feedback))
        initViewModel()
        initRecycler()
        initClick()

        // The click span is set on the second appended segment; tapping it records a click event
        // and opens an article through the H5 route service, and either step is skipped when its
        // service is null.
        SpanUtils.with(tvTopTips)
            .append("理论学习学员常见问题解决方案，请")
            .append("点击查看")
            .setClickSpan(ColorUtils.getColor(R.color.cl_f00), true) {
                val mobClickService: IMobClickPointService? = ServiceManager.instant.MobClickPointService
                mobClickService?.make("tousufankui_jiejuefangan_wenzilian")
                val h5RouteService: IH5RouteService? = ServiceManager.instant.H5RouteService
                h5RouteService?.openCommonArticle("3555463")
            }
            .create()

        // Triggers onRefresh through the listener that initRecycler registered, so initRecycler
        // must run before this line for page 1 to load.
        refreshLayoutComplaint.autoRefresh()

    }

    private fun initClick(){

        // Complaint entry: clears companyName and the isSelected flag on every config entry under
        // "1013", then builds a fresh dialog, so no earlier choice is carried into the new form.
        findViewById<View>(R.id.tvComplaint).setOnClickListener {
            typeQuestion = 1
            companyName = ""
            val listQuestion = Infos.getConfigAllData().get("1013") as List<ConfigInfo>?
            if (listQuestion?.isNotEmpty() == true) {
                for (info in listQuestion) {
                    info.isSelected = false
                }
            }
            mPopNew = null
            mPopNew = CustomDialogFeed(this,
                R.style.dialog,
                typeQuestion
            )
            mPopNew!!.setOnItemClickListener(this)
            mPopNew!!.setCancelable(true)
            mPopNew!!.setCanceledOnTouchOutside(true)
            mPopNew!!.show()
        }

        // Feedback entry leaves companyName as it is; commitQuestion still sends an empty
        // respondent when typeQuestion is 2.
        findViewById<View>(R.id.tvFeed).setOnClickListener {
            //意见反馈
            typeQuestion = 2
            val listQuestion = Infos.getConfigAllData().get("1013") as List<ConfigInfo>?
            if (listQuestion?.isNotEmpty() == true) {
                for (info in listQuestion) {
                    info.isSelected = false
                }
            }
            mPopNew = null
            mPopNew = CustomDialogFeed(this,
                R.style.dialog,
                typeQuestion
            )
            mPopNew!!.setOnItemClickListener(this)
            mPopNew!!.setCancelable(true)
            mPopNew!!.setCanceledOnTouchOutside(true)
            mPopNew!!.show()
        }
    }

    private fun initRecycler() {

        refreshLayoutComplaint.setOnRefreshLoadMoreListener(this)

        val recyclerViewComplaint = findViewById<RecyclerView>(R.id.recyclerViewComplaint)
        recyclerViewComplaint.layoutManager = MyLinearLayoutManager(this)
        recyclerViewComplaint.adapter = adapterComplaint

        // Tapping a row opens the rating dialog bound to this view model and to that row's id; its
        // outcome comes back through insertAppraise.
        adapterComplaint.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val bean: ComplainFeedBackResult.DataBean = adapterComplaint.getItem(position)
            commentComplaintDialog.setToEvaluateViewModel(viewModel, bean.id.toString(), bean)
            commentComplaintDialog.show()
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ComplaintFeedbackViewModel::class.java)

        // Success and Fail close only the refresh or load-more indicator that is currently active.
        viewModel.loadState.observe(this) {
            if (it is LoadState.Success) {
                stopSuccessRefreshLayout(refreshLayoutComplaint)
            } else if (it is LoadState.Fail) {
                // Example: a load-more from page 2 requests page 3; if it fails, pageIndex goes
                // back to 2.
                if (refreshLayoutComplaint.state === RefreshState.Loading) {
                    pageIndex--
                }
                stopErrorRefreshLayout(refreshLayoutComplaint)
                ToastUtil.showToast(this, it.msg)
            } else {
                val loading = it is LoadState.Loading
            }
        }

        // On an empty or null page, a refresh clears the list so the empty state shows, and a
        // load-more marks that no more data is available. On a non-empty page, a refresh replaces
        // the list and a load-more appends to it.
        viewModel.getComplaintList.observe(this) {
            val result:ComplainFeedBackResult? = it?.data
            if (result?.data.isNullOrEmpty()) {
                if (type == 0) {
                    listComplaint.clear()
                    adapterComplaint.setNewInstance(listComplaint)
                } else {
                    refreshLayoutComplaint.setNoMoreData(true)
                    ToastUtil.showToast(this, "没有更多数据")
                }
            } else {
                if (type == 0) {
                    listComplaint.clear()
                }
                listComplaint.addAll(result!!.data)
                adapterComplaint.setList(listComplaint)
            }

            // Rebinds the status layout after every result; the delegate is told whether the
            // adapter holds any rows, and it shows the empty image and text when there are none.
            statusLayout.bind(adapterComplaint.data) { size ->
                NormalImageTextEmptyDelegateImpl(this, size?.isNotEmpty() == true, com.module.basemvvm.R.drawable.ic_nonedate,"暂无反馈投诉信息", -1)
            }
        }

        // Code 0 is treated as success: the dialog closes, the shared selections are reset and
        // page 1 is reloaded. Any other code, including a null result, shows the failure toast.
        viewModel.insertResult.observe(this){
            if (it?.code == 0) {
                if (null != mPopNew) {
                    mPopNew?.dismiss()
                }

                ToastUtil.showToast(this, "提交成功")
                clearData()
                refreshLayoutComplaint.autoRefresh()
            } else {
                ToastUtil.showToast(this, "提交失败")
            }

        }

        // After a successful rating, the dialog closes and the list reloads from page 1; any other
        // result is ignored.
        viewModel.insertAppraise.observe(this){
            if (it?.code == 0) {
                commentComplaintDialog.dismiss()
                refreshLayoutComplaint.autoRefresh()
            }
        }

    }

    /**
     * Resets the config selection flags that the dialog uses, closes the dialog if it is still
     * showing and drops the reference, so a later commitQuestion without a new dialog shows the
     * "数据异常" toast.
     */
    private fun clearData() {
        val listQuestion = Infos.getConfigAllData().get("1013") as List<ConfigInfo>?
        if (listQuestion?.isNotEmpty() == true) {
            for (info in listQuestion) {
                info.isSelected = false
            }
        }
        if (mPopNew?.isShowing == true) {
            mPopNew?.dismiss()
        }
        mPopNew = null
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Set before the request so that the list observer appends the page instead of replacing
        // the list.
        type = 1
        pageIndex++
        queryComplaintList()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        type = 0
        pageIndex = 1
        // An earlier load-more that came back empty may have set the no-more flag; clearing it
        // here lets paging resume after a refresh.
        refreshLayoutComplaint.setNoMoreData(false)
        queryComplaintList()
    }

    private fun queryComplaintList() {
        // Request body fields: isApp is true, plus the current page number and a fixed page size
        // of 20.
        val map = HashMap<String, Any>()
        map["isApp"] = true
        map["pageIndex"] = pageIndex
        map["pageSize"] = pageSize
        val body: RequestBody = RetrofitUtil.createJsonRequest(map)

        viewModel.queryComplaintFeedback(body)
    }

    /**
     * 获取数据失败，结束刷新状态
     * @param refreshLayoutRecord
     */
    private fun stopErrorRefreshLayout(refreshLayoutRecord: SmartRefreshLayout?) {
        // Passing false tells the layout the refresh or load-more failed.
        if (refreshLayoutRecord?.state === RefreshState.Refreshing) {
            refreshLayoutRecord.finishRefresh(false)
        } else if (refreshLayoutRecord?.state === RefreshState.Loading) {
            refreshLayoutRecord.finishLoadMore(false)
        }
    }

    /**
     * 获取数据成功
     * @param refreshLayoutRecord
     */
    private fun stopSuccessRefreshLayout(refreshLayoutRecord: SmartRefreshLayout?) {
        // Two separate checks, so whichever indicator is active is finished as successful.
        if (refreshLayoutRecord?.state === RefreshState.Refreshing) {
            refreshLayoutRecord.finishRefresh(true)
        }
        if (refreshLayoutRecord?.state === RefreshState.Loading) {
            refreshLayoutRecord.finishLoadMore(true)
        }
    }


    /**
     * Callback from CustomDialogFeed: rlSearch opens the company search for a result, and
     * tvCommitQuestion submits the form.
     */
    override fun setOnItemClick(v: View?) {
        when (v?.id) {
            R.id.rlSearch -> SearchMainActivity.open(SearchMainActivity.Companion.SearchEnum.ComplaintCompany, SELECT_COMPANY)
            R.id.tvCommitQuestion -> {
                commitQuestion()
            }
        }
    }

    /**
     * Reads anonymity, description and category from the dialog; respondent carries companyName
     * only for complaints (typeQuestion 1).
     */
    private fun commitQuestion() {
        val pop = mPopNew
        pop?.let {
            val map: HashMap<String, Any> = hashMapOf(
                "isAnonymous" to it.isAnonymous,
                "problemDescription" to it.description,
                "questionCategory" to it.questionPostion,
                "respondent" to if (typeQuestion == 1) companyName else "",
                "type" to typeQuestion,
            )

            val body: RequestBody = RetrofitUtil.createJsonRequest(map)
            viewModel.insert(body)
        } ?: ToastUtil.showToast(this, "数据异常")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //选择单位
        if (requestCode == SELECT_COMPANY && data != null) {
            // Keeps the picked company for commitQuestion and shows it in the open dialog.
            companyName = data.getStringExtra("companyName").toString()
            mPopNew?.setCompanyName(companyName)
        }
    }
}
