/*
 * A question goes out only when four things are present: one picked question type, a non-empty
 * description, a car from the /select/car screen and at least one shop from the shop list. The car
 * arrives in onActivityResult and the shops arrive as an EventBus event; an optional single image
 * is uploaded through the popup service and its URL kept in questionImgUrl. insertQuestion checks
 * all four, sends the question as JSON through the view model, and the observer set in
 * initViewModel closes the screen on success. The commit button's colour follows only the type and
 * text, from both the text watcher and the type grid.
 */
package com.calrafen.module_consultation.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IPopupService
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.calrafen.module_consultation.R
import com.calrafen.module_consultation.adapter.QuestionTypeAdapter
import com.calrafen.module_consultation.viewmodel.StoreTechnologyviewmodel
import com.google.gson.Gson
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.bean.GetCarListResult
import com.seldenia.base.bean.InsertQuestionParam
import com.seldenia.base.bean.TechnicalResult
import com.seldenia.base.manager.Infos
import com.therouter.TheRouter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 门店技术咨询: a question about one of the user's cars, sent to the maintenance shops picked in
 * SelectShopActivity.
 */
class ReleaseIssuesActivity : BaseActivityNew() {
    private lateinit var viewModel: StoreTechnologyviewmodel
    private var adapterQuestionTypeAdapter: QuestionTypeAdapter? = null
    private var questionType: List<ConfigInfo>? = null
    private var configMap: Map<String, List<ConfigInfo>>? = null
    /**
     * True while a question type is picked; drives the button colour and the first submit check.
     */
    private var isSelect = false
    /**
     * Stays 0 until a car comes back; insertQuestion treats 0 as no car chosen.
     */
    private var carArchiveId: Int = 0
    /**
     * Replaced whole by each shop event, and sent as JSON to the shop list to mark the earlier
     * picks.
     */
    private var sendMaintainShopIds: MutableList<Int> = ArrayList()
    var gson: Gson = Gson()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_releaseissues_shop)
        setTitle(resources.getString(R.string.release_shop))
        // The question types are the same config group "10013" the car doctor's form reads.
        configMap = Infos.getConfigAllData()
        viewModel = ViewModelProvider(this).get(StoreTechnologyviewmodel::class.java)
        // SelectShopActivity hands the picked shops back on EventBus.
        EventBus.getDefault().register(this)
        // configMap and viewModel must be set above first; initQuestionType dereferences
        // questionType with !!, so a config map without "10013" throws here.
        initQuestionType()
        initViewModel()
        initClick()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in onCreate, so no shop event reaches a destroyed screen.
        EventBus.getDefault().unregister(this)
    }

    private fun initClick() {
        tvSelectCar.setOnClickListener {
            // The pick comes back in onActivityResult under REQUEST_SELECT_CAR.
            TheRouter.build("/select/car").navigation(this, REQUEST_SELECT_CAR)
        }
        tvSelectShop.setOnClickListener {
            // "companyId" holds the ids already picked, which the shop list shows as selected.
            TheRouter.build("/technical/shop")
                .withString("companyId", gson.toJson(sendMaintainShopIds))
                .navigation()
        }
        iv_camera.setOnClickListener {
            KeyboardUtils.hideSoftInput(this@ReleaseIssuesActivity)
            // callback receives the upload result and, through onActivityResult below, the
            // picker's activity results.
            ServiceManager.instant.PopupService?.selectImagePickMode(callback)
        }
        tv_commit_release.setOnClickListener { insertQuestion() }
        ivDelOne.setOnClickListener {
            // With the URL cleared, insertQuestion sends an empty image list.
            questionImgUrl = null
            flOne.visibility = View.GONE
            iv_camera.visibility = View.VISIBLE
        }
        recommend_DrInfo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Colour only; insertQuestion still checks car and shops before sending.
                if (s.isNotEmpty() && isSelect) {
                    tv_commit_release.setBackgroundResource(R.color.cl_fd5b20)
                } else {
                    tv_commit_release.setBackgroundResource(R.color.cl_ccc)
                }
            }
        })
    }

    private fun initViewModel() {
        viewModel.insertQuestionInfo.observe(this) { result ->
            if (result.code == 0) {
                ServiceManager.instant.ToastService?.showShort("提交成功")
                finish()
            } else {
                ServiceManager.instant.ToastService?.showShort("${result.message}")
            }
        }
    }

    private fun initQuestionType() {
        questionType = configMap?.get("10013")
        // Clears any isSelected left on these entries, so the grid opens with nothing picked.
        questionType!!.forEach { it.isSelected = false }
        adapterQuestionTypeAdapter = QuestionTypeAdapter(this, questionType)
        recyclerViewTechnology.layoutManager = GridLayoutManager(this, 4)
        recyclerViewTechnology.adapter = adapterQuestionTypeAdapter
        adapterQuestionTypeAdapter?.setOnItemClickListener { view, i ->
            // Single choice, as on the car doctor's form.
            questionType?.get(i)!!.isSelected = !questionType?.get(i)!!.isSelected
            for (index in 0 until questionType?.size!!) {
                if (questionType?.get(i)!!.isSelected && index != i) {
                    questionType?.get(index)!!.isSelected = false
                }
            }
            isSelect = questionType?.get(i)!!.isSelected
            // Keeps the last tapped index even after it was turned off; insertQuestion reads it
            // only when isSelect is true.
            selectPosition = i
            adapterQuestionTypeAdapter?.apply {
                updateList(questionType!!)
            }
            val editOddContent = recommend_DrInfo.text.toString()
            if (!isSelect || editOddContent.isNullOrEmpty()) {
                tv_commit_release.setBackgroundResource(R.color.cl_ccc)
            } else {
                tv_commit_release.setBackgroundResource(R.color.cl_fd5b20)
            }
        }
    }

    private var selectPosition = 0

    /**
     * The shops picked in SelectShopActivity; a new pick replaces the earlier one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShopsSelected(shops: MutableList<TechnicalResult?>) {
        // Null entries and null ids are skipped, so this list and the shown names are filtered
        // separately and can differ in length.
        sendMaintainShopIds = shops.mapNotNull { it?.id?.toInt() }.toMutableList()
        // Shop names are joined with "、" in the order the event gives them.
        tvSelectShop.text = shops.mapNotNull { it?.shopName }.joinToString("、")
    }

    // 处理点击相机事件
    private val callback: IPopupService.IActivityResultCallback by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        object : IPopupService.IActivityResultCallback() {
            private var callback: IActivityResult? = null
            override fun getActivityResult(): IActivityResult? {
                return callback
            }

            override fun setActivityResult(callback: IActivityResult?) {
                this.callback = callback
            }

            /**
             * There is one image slot: a success shows the thumbnail and hides the camera button
             * until ivDelOne clears it.
             */
            override fun uploadSuccess(fileUrl: String) {
                ServiceManager.instant.PopupService?.loading(false)
                flOne.visibility = View.VISIBLE
                iv_camera.visibility = View.GONE
                questionImgUrl = fileUrl
                Glide.with(this@ReleaseIssuesActivity).load(fileUrl).into(ivTargetOne)
            }

            /**
             * Returns the slot to empty, so a failed upload sends no image.
             */
            override fun uploadFail() {
                ServiceManager.instant.PopupService?.loading(false)
                ToastUtils.showShort("上传失败")
                questionImgUrl = null
                flOne.visibility = View.GONE
                iv_camera.visibility = View.VISIBLE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The car picked in SelectCarActivity comes back as the "deFaultCar" extra.
        if (requestCode == REQUEST_SELECT_CAR && resultCode == RESULT_OK && data != null) {
            // The extra holds a GetCarListResult.DataBean as JSON; only its id and plate number
            // are kept.
            val car = gson.fromJson(data.getStringExtra("deFaultCar"), GetCarListResult.DataBean::class.java)
            carArchiveId = car.id
            tvSelectCar.text = car.licensePlateNumber
        }
        // Every result, the car pick's included, is also passed to the image callback, so the
        // picker started from iv_camera gets its result.
        callback.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * These views are found on first use, so none may be read before setContentView in onCreate.
     */
    private val tvSelectCar: TextView by lazy { findViewById<TextView>(R.id.tvSelectCar) }
    private val tvSelectShop: TextView by lazy { findViewById<TextView>(R.id.tvSelectShop) }
    val flOne: FrameLayout by lazy { findViewById<FrameLayout>(R.id.flOne) }
    val iv_camera: ImageView by lazy { findViewById<ImageView>(R.id.iv_camera) }
    val ivTargetOne: ImageView by lazy { findViewById<ImageView>(R.id.ivTargetOne) }
    private val tv_commit_release: TextView by lazy { findViewById<TextView>(R.id.tv_commit_release) }
    private val ivDelOne: ImageView by lazy { findViewById<ImageView>(R.id.ivDelOne) }
    private val recommend_DrInfo: EditText by lazy { findViewById<EditText>(R.id.recommend_DrInfo) }
    private val recyclerViewTechnology: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.recyclerViewTechnology)
    }

    var questionImgUrl: String? = null

    private fun insertQuestion() {
        // All four parts are needed; the toast does not say which is missing.
        if (!isSelect || recommend_DrInfo.text.toString().isEmpty() || carArchiveId == 0 || sendMaintainShopIds.isEmpty()) {
            ToastUtils.showShort("请完善提问信息")
            return
        }
        // The type code is the picked entry's value parsed as an int, sent with its text; the
        // image list holds zero or one URL.
        val param = InsertQuestionParam(
            carArchiveId,
            questionType?.get(selectPosition)!!.value.toInt(),
            questionType?.get(selectPosition)!!.text,
            sendMaintainShopIds,
            recommend_DrInfo.text.toString(),
            listOfNotNull(questionImgUrl).filter { it.isNotEmpty() }.toMutableList()
        )
        val paramJson = gson.toJson(param)
        // The body is JSON sent as UTF-8.
        val requestBody = paramJson.toRequestBody("application/json;charset=utf-8".toMediaType())
        viewModel.insertQuestion(requestBody)
    }

    companion object {
        /**
         * Request code of the car pick; onActivityResult matches results against it.
         */
        private const val REQUEST_SELECT_CAR = 100
    }
}
