/*
 * Lets the user post a question by choosing one question type, typing text and optionally
 * attaching an uploaded image. initQuestionType fills a four-column grid from the config entry
 * "10013" and tracks single selection on the ConfigInfo items. The popup service picks and uploads
 * an image and reports back through callback, which sets questionImgUrl. The commit button only
 * sends when a type is selected and the text is not empty. upLoadHeadImg then posts JSON through
 * the view model, and the insertDrQuestionInfo observer closes the screen on code 0.
 */
package com.calrafen.module_consultation.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.calrafen.module_consultation.R
import com.calrafen.module_consultation.adapter.QuestionTypeAdapter
import com.calrafen.module_consultation.viewmodel.StoreTechnologyviewmodel
import com.google.gson.Gson
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.bean.GetQuestionListTypeResult
import com.seldenia.base.bean.InsertDrQuestionParam
import com.seldenia.base.manager.Infos
import com.seldenia.base.util.SharedPreferencesUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class ReleaseIssuesDrActivity : BaseActivityNew() {
    private lateinit var viewModel: StoreTechnologyviewmodel
    private var adapterQuestionTypeAdapter: QuestionTypeAdapter? = null
    /**
     * Items come from configMap and carry their own isSelected flag, which the grid adapter
     * renders.
     */
    private var questionType: List<ConfigInfo>? = null
    private var configMap: Map<String, List<ConfigInfo>>? = null
    /**
     * True only while exactly one type is selected. Together with non-empty text, it gates the
     * commit tap.
     */
    private var isSelect = false
    /**
     * Only the value 1 makes the type-list observer save questionImgUrl to preferences.
     */
    private var type: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_releaseissues)
        setTitle(resources.getString(R.string.release_dr))
        // Must be read before initQuestionType, which looks up its options here.
        configMap = Infos.getConfigAllData()
        viewModel = ViewModelProvider(this).get(StoreTechnologyviewmodel::class.java)
        initQuestionType()
        initViewModel()
        initInfo()
        initClick()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initClick() {
        // The keyboard is hidden first so it does not cover the picker. Upload results come back
        // through callback.
        iv_camera.setOnClickListener {
            KeyboardUtils.hideSoftInput(this@ReleaseIssuesDrActivity)
            ServiceManager.instant.PopupService?.selectImagePickMode(callback)
        }
        tv_commit_release.setOnClickListener {
            // If either condition fails, the tap does nothing. The button colour is only a hint.
            if (isSelect && recommend_DrInfo.text.toString().isNotEmpty()) upLoadHeadImg()
        }
        ivDelOne.setOnClickListener {
            // After this, a submit sends null as the image.
            questionImgUrl = null
            flOne.visibility = View.GONE
            iv_camera.visibility = View.VISIBLE
        }
        recommend_DrInfo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // This mirrors the colour logic in the grid click listener, so the button looks active
            // only when text and a type are both present.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty() && isSelect) {
                    tv_commit_release.setBackgroundResource(R.color.cl_fd5b20)
                } else {
                    tv_commit_release.setBackgroundResource(R.color.cl_ccc)
                }
            }
        })
    }
    private val listType = ArrayList<GetQuestionListTypeResult.DataBean>()
    private fun initViewModel() {
        viewModel.apply {
            // Null results, a non-zero code and empty data are all ignored. Otherwise the items
            // are added to listType with their flags cleared, and initInfo runs again.
            listCarQuestionType.observe(this@ReleaseIssuesDrActivity) { info ->
                if (info == null || info.code != 0) return@observe
                Log.e("listCarQuestionType", "here")
                if (info.data == null || info.data.size == 0) return@observe
                listType.addAll(info.data)
                var size = listType.size
                for (i in 0 until size) {
                    listType[i].setSelect(false)
                }
                adapterQuestionTypeAdapter?.notifyDataSetChanged()
                if (type == 1) {
                    SharedPreferencesUtils.setParam(
                        this@ReleaseIssuesDrActivity,
                        "imgConsultUrl",
                        questionImgUrl
                    )
                }
                initInfo()
            }
            // Code 0 means the question was stored, so the screen closes. Any other code shows the
            // server message.
            insertDrQuestionInfo.observe(this@ReleaseIssuesDrActivity) { getQuestionListResultBaseResult ->
                if (getQuestionListResultBaseResult.code == 0) {
                    ServiceManager.instant.ToastService?.showShort("提交成功")
                    finish()
                } else {
                    ServiceManager.instant.ToastService?.showShort("${getQuestionListResultBaseResult.message}")
                }
            }
        }
    }
    var gson: Gson = Gson()
    private fun initInfo() {
        // If nothing was saved, questionImgUrl becomes "" rather than null, and that value is sent
        // if the user never uploads.
        questionImgUrl =
            SharedPreferencesUtils.getParam(this@ReleaseIssuesDrActivity, "imgConsultUrl", "")
                .toString()
        Glide.with(this@ReleaseIssuesDrActivity).load(questionImgUrl).apply(
            RequestOptions.bitmapTransform(
                CircleCrop()
            )
        ).into(ivTargetOne)
    }

    private fun initQuestionType() {

        questionType = configMap?.get("10013")
        // Every type starts unselected, which matches isSelect starting false.
        questionType!!.forEach { it.isSelected = false }
        adapterQuestionTypeAdapter = QuestionTypeAdapter(this, questionType)
        recyclerViewTechnology.layoutManager = GridLayoutManager(this, 4)
        recyclerViewTechnology.adapter = adapterQuestionTypeAdapter
        adapterQuestionTypeAdapter?.setOnItemClickListener { view, i ->
            Log.e("111111", "111111")
            // Tapping toggles the item. For example, with item 0 selected, tapping item 2 sets it
            // true and the loop clears item 0. Tapping item 2 again sets it false, the loop clears
            // nothing, and no type remains selected.
            questionType?.get(i)!!.isSelected = !questionType?.get(i)!!.isSelected
            for (index in 0 until questionType?.size!!) {
                if (questionType?.get(i)!!.isSelected && index != i) {
                    questionType?.get(index)!!.isSelected = false
                }
            }
            isSelect = questionType?.get(i)!!.isSelected
            // Kept even when the tap deselects. upLoadHeadImg only reads it when isSelect is true.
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
             * Swaps the camera icon for the preview frame and keeps the uploaded URL for the
             * submit.
             */
            override fun uploadSuccess(fileUrl: String) {
                ServiceManager.instant.PopupService?.loading(false)
                flOne.visibility = View.VISIBLE
                iv_camera.visibility = View.GONE
                questionImgUrl = fileUrl
                Glide.with(this@ReleaseIssuesDrActivity).load(fileUrl).into(ivTargetOne)
            }

            /**
             * Restores the camera icon and drops any previous image URL.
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
        // Forwards every activity result so the picker started by the popup service can finish and
        // start its upload.
        callback.onActivityResult(requestCode, resultCode, data)
    }


    //拍摄图片
    val flOne: FrameLayout by lazy { findViewById<FrameLayout>(R.id.flOne) }
    /**
     * These lazy lookups must not be touched before setContentView in onCreate.
     */
    val iv_camera: ImageView by lazy { findViewById<ImageView>(R.id.iv_camera) }
    //展示图片
    val ivTargetOne: ImageView by lazy { findViewById<ImageView>(R.id.ivTargetOne) }
    //提交按钮
    private val tv_commit_release: TextView by lazy { findViewById<TextView>(R.id.tv_commit_release) }

    private val ivDelOne: ImageView by lazy { findViewById<ImageView>(R.id.ivDelOne) }
    private val recommend_DrInfo: EditText by lazy { findViewById<EditText>(R.id.recommend_DrInfo) }
    private val recyclerViewTechnology: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.recyclerViewTechnology)
    }

    /**
     * Holds null, the saved preference value, or the last uploaded URL, and is sent as it is.
     */
    var questionImgUrl: String? = null

    private fun upLoadHeadImg() {
        // Uses the type at selectPosition. Its value must be numeric text, because it is converted
        // with toInt.
        val param = InsertDrQuestionParam(
            questionType?.get(selectPosition)!!.value.toInt(),
            questionType?.get(selectPosition)!!.text,
            recommend_DrInfo.text.toString(),
            questionImgUrl
        )
        val paramJson = gson.toJson(param)
        val requestBody = paramJson.toRequestBody("application/json;charset=utf-8".toMediaType())
        // The reply arrives through the insertDrQuestionInfo observer set up in initViewModel.
        viewModel.insertDrQuestion(requestBody)
    }
}
