/*
 * Collects a user's review of one maintenance record and submits it as JSON through
 * MaintenanceCommentsViewModel. onCreate reads the record id and name from the intent, loads star
 * categories and two tag lists from the locally cached config map, then wires up the views and the
 * view model, in that order. Star ratings from StartsAdapter build up appraiseItemDtoList. Their
 * total decides whether the form is in positive or negative mode, which swaps the tag list shown
 * and the reason list that tag taps fill. commit serialises the id, anonymity flag, chosen
 * reasons, free text and star items, and the view model's insertInfo result either closes the
 * screen or shows the server message.
 */
package com.calrafen.module_comments.ui

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.calrafen.module_comments.R
import com.calrafen.module_comments.adapter.ServiceTagAdapter
import com.calrafen.module_comments.adapter.StartsAdapter
import com.calrafen.module_comments.vm.MaintenanceCommentsViewModel
import com.google.gson.Gson
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.bean.AppraiseItemDto
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.bean.InsertCommentParam
import com.seldenia.base.bean.Reason
import com.seldenia.base.manager.Infos
import com.seldenia.base.util.LoadingUtil
import com.seldenia.base.util.SpaceItemDecoration
import com.seldenia.base.util.ToastUtil

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Serves as the click listener for both adapters, so every callback either interface declares is
 * implemented below, several of them as no-ops.
 */
@SuppressLint("SetTextI18n")
class MaintenanceCommentsActivity : BaseActivityNew(), ServiceTagAdapter.OnItemClickListener,
    StartsAdapter.OnItemClickListener {
    // 维修的id
    private var id: String? = ""
    /**
     * Created in initViewModel, which onCreate calls last; it is reached afterwards only from
     * observers and from user taps that lead to commit.
     */
    private lateinit var viewModel : MaintenanceCommentsViewModel
    // data
    private var configMap : Map<String,List<ConfigInfo>>? = null
    /**
     * Star categories; a position in the star adapter indexes this list, and each item's value
     * parsed as an Int becomes the appraise key sent with the comment.
     */
    private var starScoreInfo : List<ConfigInfo>? = null
    /**
     * Tags offered in positive mode; their isSelected flags hold the selection state, which is
     * kept even while the other list is shown.
     */
    private var commentTagInfo : List<ConfigInfo>? = null
    /**
     * Tags offered in negative mode, with selection kept in their isSelected flags the same way.
     */
    private var commentErrorInfo : List<ConfigInfo>? = null
    private var recyclerViewstarts: RecyclerView? = null
    private var adapterStars: StartsAdapter? = null
    private var adaptertags: ServiceTagAdapter? = null
    private var recyclerViewTags: RecyclerView? = null
    /**
     * Reasons picked from commentTagInfo, capped at three by onItemClick; sent only if isSmile is
     * true when commit runs.
     */
    private var reason: MutableList<Reason> = ArrayList()
    /**
     * Reasons picked from commentErrorInfo, capped at three; sent only if isSmile is false when
     * commit runs.
     */
    private var reasonError: MutableList<Reason> = ArrayList()
    private var ivSelect : ImageView? = null
    private var tvSelect : TextView? = null
    private var ivSmile : ImageView? = null
    private var ivCry : ImageView? = null
    // 是否匿名
    private var isAnonymous = 0
    private var selectTag: MutableList<Boolean> = ArrayList()
    /**
     * One entry per star category rated so far, keyed by appraise value; onGetScore replaces an
     * existing grade instead of adding a second entry.
     */
    private var appraiseItemDtoList : MutableList<AppraiseItemDto> = ArrayList()
    var gson = Gson()
    /**
     * Sum of all grades in appraiseItemDtoList, recomputed from zero on every rating change.
     */
    private var grade = 0
    /**
     * True while the form is in positive mode; it starts true, so a comment can be sent before any
     * star is touched, and it controls both the commit rule and which reason list is sent.
     */
    private var isSmile = true
    private var etInputComments:EditText? = null
    private var tvSurplus : TextView? = null
    private var tvCommit:TextView? = null
    private var name : String? = ""
    /**
     * Replaced on each anonymity toggle by the icon drawn to the left of tvSelect.
     */
    private lateinit var drawable : Drawable
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment)
        setTitle(resources.getString(R.string.maintenance_comments))
        id = intent.getStringExtra("id")
        name = intent.getStringExtra("name")
        // Either extra may be null; a missing name leaves the label empty.
        findViewById<TextView>(R.id.tvCompanyName).text = name ?:""
        initData()
        initListener()
        initViewModel()
    }

    @SuppressLint("SetTextI18n")
    private fun initViewModel(){
        viewModel = ViewModelProvider(this).get(MaintenanceCommentsViewModel::class.java)
        // Loading shows a shared spinner; success and failure both dismiss it, and a failure also
        // shows its message.
        viewModel.loadState.observe(this) { it ->
            when (it) {
                is LoadState.Loading -> {
                    LoadingUtil.getInstance().showAnimation(this)
                }
                is LoadState.Success -> {
                    LoadingUtil.getInstance().cancel()
                }
                is LoadState.Fail -> {
                    LoadingUtil.getInstance().cancel()
                    Toast.makeText(this, it.msg, Toast.LENGTH_SHORT).show()
                }
                else -> {}
            }
        }
        // A code of 0 means the server accepted the comment, so the screen closes with a success
        // toast; any other code shows the server message and keeps the form open for another try.
        viewModel.insertInfo.observe(this){ insertCommenInfo ->
            if (insertCommenInfo.code == 0){
                this.finish()
                ToastUtil.showToast(this,"提交成功")
            }else{
                ToastUtil.showToast(this,insertCommenInfo.message)
            }
        }
    }

    private fun initData() {
        // 获取本地配置对象
        configMap = Infos.getConfigAllData()
        // 获取评星信息
        starScoreInfo = configMap?.get("10027")
        // 服务标签
        commentTagInfo = configMap?.get("10033")
        // 服务差评标签
        commentErrorInfo = configMap?.get("10028")
        // Both adapters are built from the lists just read; if a config key is absent, the adapter
        // receives null.
        initStar()
        initTags()
    }

    // 服务标签
    private fun initTags() {
        // Starts with the positive list because isSmile starts true; onGetScore later swaps this
        // adapter's data through updateList instead of creating a new adapter.
        adaptertags = ServiceTagAdapter(this, commentTagInfo)
        recyclerViewTags = findViewById(R.id.recyclerViewTags)
        // 设置不等高布局
        recyclerViewTags?.layoutManager = StaggeredGridLayoutManager(
            3,
            StaggeredGridLayoutManager.VERTICAL
        )
        recyclerViewTags?.addItemDecoration(SpaceItemDecoration(30))
        recyclerViewTags?.adapter = adaptertags
        adaptertags?.setOnItemClickListener(this)
    }

    private fun initTagsCry() {
        for (index in commentErrorInfo!!.indices) {
            selectTag.add(false)
        }
        adaptertags = ServiceTagAdapter(this, commentErrorInfo)
        recyclerViewTags?.layoutManager = GridLayoutManager(this, 3)
        recyclerViewTags?.addItemDecoration((SpaceItemDecoration(30)))
        recyclerViewTags?.adapter = adaptertags
        adaptertags?.setOnItemClickListener(this)
    }

    private fun initStar() {
        adapterStars = StartsAdapter(this, starScoreInfo)
        recyclerViewstarts = findViewById(R.id.recyclerViewstarts)
        recyclerViewstarts?.layoutManager = LinearLayoutManager(this)
        recyclerViewstarts?.adapter = adapterStars
        // Score changes arrive through onGetScore on this activity.
        adapterStars?.setOnItemClickListener(this)
    }

    @SuppressLint("NewApi")
    private fun initListener() {
        tvSurplus = findViewById(R.id.tvSurplus)
        etInputComments = findViewById(R.id.etInputComments)
        tvCommit = findViewById(R.id.tvCommit)
        tvSelect = findViewById(R.id.tvSelect)
        ivSmile = findViewById(R.id.ivSmile)
        ivCry = findViewById(R.id.ivCry)
        // 评论文本输入框
        etInputComments?.addTextChangedListener(object :TextWatcher{
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable) {
                // The counter shows the current length of the text.
                tvSurplus?.text = "${s.length}"
                // In positive mode the commit button always looks active; in negative mode it
                // looks active only when text is present, matching the rule the click handler
                // checks.
                if (isSmile){
                    tvCommit?.setBackgroundResource(R.color.cl_fd5b20)
                }else{
                    tvCommit?.setBackgroundResource(if (s.isNotEmpty()) R.color.cl_fd5b20 else R.color.cl_c1c1c1)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        })
        // Negative reviews require free text, while positive ones can be sent with the field
        // empty.
        tvCommit?.setOnClickListener {
            if (isSmile){
                commit()
            }else{
               if (etInputComments?.text?.length == 0){
                    ToastUtil.showToast(this,"请输入评论内容")
                    return@setOnClickListener
                }else{
                   commit()
               }
            }
        }
        ivSelect?.setOnClickListener {
            if (isAnonymous == 0) {
                isAnonymous = 1
                ivSelect?.setBackgroundResource(R.drawable.ic_select)
            } else {
                isAnonymous = 0
                ivSelect?.setBackgroundResource(R.drawable.ic_unselect)
            }
        }

        // Each tap flips isAnonymous between 0 and 1 and swaps the left icon; setBounds is needed
        // because setCompoundDrawables uses the drawable's existing bounds.
        tvSelect?.setOnClickListener {
            if (isAnonymous == 0) {
                isAnonymous = 1
                drawable = resources.getDrawable(R.drawable.ic_select)
                drawable.setBounds(0,0,drawable.intrinsicWidth,drawable.intrinsicHeight)
                tvSelect?.setCompoundDrawables(drawable,null,null,null)
            } else {
                isAnonymous = 0
                drawable = resources.getDrawable(R.drawable.ic_unselect)
                drawable.setBounds(0,0,drawable.intrinsicWidth,drawable.intrinsicHeight)
                tvSelect?.setCompoundDrawables(drawable,null,null,null)
            }
        }

    }

    /**
     * 提交评论
     */
    private fun commit(){
        // A missing repair id is sent as "0". Only the reason list of the current review type is
        // placed in the request.
        val json = InsertCommentParam(
            maintainRecordId = id?: "0",
            isAnonymous = isAnonymous,
            reason = if (isSmile) reason else reasonError,
            otherReason = etInputComments?.text.toString(),
            appraiseItemDtoList = appraiseItemDtoList
        )
        // Gson turns the parameter object into the body posted as UTF-8 application/json.
        val params = gson.toJson(json)
        val requestBody : RequestBody = params.toRequestBody("application/json;charset=utf-8".toMediaType())
        // The outcome comes back through the loadState and insertInfo observers set up in
        // initViewModel.
        viewModel.insertComment(requestBody)
    }

    /**
     * Row taps in the star list need no action, because ratings arrive through onGetScore.
     */
    override fun onItemClick(
        v: View,
        viewName: StartsAdapter.ViewName,
        position: Int
    ) {
    }

    override fun onItemLongClick(v: View) {
    }

    /**
     * Tag taps are handled by the two-argument onItemClick below, so this overload does nothing.
     */
    override fun onItemClick(
        v: View,
        viewName: ServiceTagAdapter.ViewName,
        position: Int
    ) {
    }

    /**
     * position indexes starScoreInfo, and rating is truncated to an Int grade.
     */
    override fun onGetScore(
        v: View,
        viewName: StartsAdapter.ViewName,
        position: Int,
        rating: Float
    ) {
        // 获取评星的各个评价
        val appraiseValue = starScoreInfo?.get(position)?.value!!.toInt()
        // Looking up an existing entry keeps one item per category, so rating a category again
        // replaces its grade.
        val existing = appraiseItemDtoList.firstOrNull { it.appraise == appraiseValue }
        if (existing == null){
            appraiseItemDtoList.add(AppraiseItemDto(appraiseValue,rating.toInt()))
        }else{
            existing.grade = rating.toInt()
        }
        grade = 0
        for (index in appraiseItemDtoList.indices){
            grade += appraiseItemDtoList[index].grade
        }
        // Uses integer division on the total. With three categories rated 5, 5, 4, the sum 14
        // gives 2 and the form turns negative; with 5, 5, 5, the sum 15 gives 3 and it stays
        // positive. The threshold is therefore a total of at least 15, however many categories are
        // rated.
        if (grade /5 >= 3){
            ivCry?.setBackgroundResource(R.drawable.ic_cry)
            ivSmile?.setBackgroundResource(R.drawable.ic_smlie)
            tvCommit?.setBackgroundResource(R.color.cl_fd5b20)
            isSmile = true
            // Switching mode only swaps the list shown; the reasons and isSelected flags of the
            // other list are kept and come back if the mode flips again.
            adaptertags?.updateList(commentTagInfo)
        }else{
            ivCry?.setBackgroundResource(R.drawable.ic_c_l)
            ivSmile?.setBackgroundResource(R.drawable.ic_s_g)
            isSmile = false
            // The button is greyed even if text is already present; the next text change sets its
            // colour again.
            tvCommit?.setBackgroundResource(R.color.cl_c1c1c1)
            adaptertags?.updateList(commentErrorInfo)
        }
    }

    /**
     * Toggles the tag at position in whichever list matches the current mode, relying on the
     * adapter showing that same list.
     */
    override fun onItemClick(
        v: View,
        position: Int
    ) {
        if (isSmile) {
            if (!commentTagInfo!![position].isSelected) {
                // Once three reasons are chosen, a tap on another unselected tag does nothing.
                if (reason.size < 3) {
                    reason.add(
                        Reason(
                            commentTagInfo!![position].text,
                            commentTagInfo!![position].value
                        )
                    )
                    commentTagInfo!![position].isSelected = true
                }
            } else {
                // Finds the last reason with the same text, so matching is by text and not by
                // value.
                var index = -1
                for (i in reason.indices) {
                    if (reason[i].text == commentTagInfo!![position].text) {
                        index = i
                    }
                }
                if (index != -1) {
                    reason.removeAt(index)
                }
                // The flag is cleared even if no matching reason was found.
                commentTagInfo!![position].isSelected = false
            }
            // Passes the changed list back so the adapter redraws the selection.
            adaptertags!!.updateList(commentTagInfo)
        } else {
            if (!commentErrorInfo!![position].isSelected) {
                if (reasonError.size < 3) {
                    reasonError.add(
                        Reason(
                            commentErrorInfo!![position].text,
                            commentErrorInfo!![position].value
                        )
                    )
                    commentErrorInfo!![position].isSelected = true
                }
            } else {
                var index = -1
                for (i in reasonError.indices) {
                    if (reasonError[i].text == commentErrorInfo!![position].text) {
                        index = i
                    }
                }
                if (index != -1) {
                    reasonError.removeAt(index)
                }
                commentErrorInfo!![position].isSelected = false
            }
            // Passes the changed negative list back so the adapter redraws the selection.
            adaptertags!!.updateList(commentErrorInfo)
        }
    }
}
