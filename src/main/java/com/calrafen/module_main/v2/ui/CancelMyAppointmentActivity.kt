/*
 * Shows one appointment and lets the user pick a cancellation reason and submit it. openActivity
 * serializes the appointment to JSON and starts this screen for a result. initIntent parses the
 * appointment and the type, and the type picks the config key that initRadioButton uses to build
 * one radio button per ConfigInfo reason. Picking a reason stores it in config and runs
 * checkSubmitInfo, which the reason text field also triggers. Submitting calls the view model's
 * cancel method for the type, and the cancelResponse observer set in initData closes the screen
 * with RESULT_OK on code 0.
 */
package com.calrafen.module_main.v2.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.adapter.AppointmentListAdapter
import com.calrafen.module_main.v2.vm.AppointmentViewModel
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.manager.Infos
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.ktx.build
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText

class CancelMyAppointmentActivity : BaseActivity<AppointmentViewModel>() {

    /**
     * Defaults to MAINTAIN when there is no "type" extra; configKey then stays null, so
     * initRadioButton adds no reasons.
     */
    private var type: Type = Type.MAINTAIN
    private var configKey: String? = null

    /**
     * Appointment decoded from the "data" extra; when it is null the list stays empty, submit does
     * nothing and no response observer is registered.
     */
    private var data: AppointmentListAdapter.AppointmentBean? = null
    private var adapter: AppointmentListAdapter? = null
    /**
     * Reason taken from the checked button's tag; it stays null until the user checks one, and
     * until then a submit click does nothing.
     */
    private var config: ConfigInfo? = null

    private val color333: Int by lazy { resources.getColor(R.color.cl_333) }
    private val color999: Int by lazy { resources.getColor(R.color.cl_999) }

    private val textWatcher: TextWatcher by lazy {
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Redraws the counter as length over 50, e.g. typing "abc" shows "3" in color999
                // followed by "/50" in color333, then rechecks whether submit may be enabled.
                SpanUtils.with(findViewById<TextView>(R.id.tvReasonCount))
                    .append(s.toString().length.toString())
                    .setForegroundColor(color999)
                    .append("/50")
                    .setForegroundColor(color333)
                    .create()
                checkSubmitInfo()
            }
        }
    }

    private val recyclerView: ListRecyclerView by lazy { findViewById(R.id.recyclerView) }
    private val etReason: EditText by lazy { findViewById(R.id.etReason) }
    private val tvSubmit: TextView by lazy { findViewById(R.id.tvSubmit) }
    private val radioGroup: RadioGroup by lazy { findViewById(R.id.radio_group) }
    private val layoutOtherReason: View by lazy { findViewById(R.id.layoutOtherReason) }

    override fun initLayoutId(): Int {
        return R.layout.activity_cancel_my_appointment
    }

    override fun initTitleBar() {
        setTitleText("取消预约")
        setStatusBarColor(Color.parseColor("#FAFAFA"))
    }

    override fun initIntent() {
        // Intent(解析数据)
        intent.getStringExtra("data")?.also {
            data = GsonUtils.fromJson(it, AppointmentListAdapter.AppointmentBean::class.java)
        }
        intent.getStringExtra("type")?.also {
            // valueOf throws IllegalArgumentException unless the extra is an exact Type name;
            // openActivity passes type.name, so its extras always match.
            type = Type.valueOf(it)
            // Key into Infos.getConfigAllData() for the list of cancellation reasons for this
            // appointment type.
            configKey = when (type) {
                Type.MAINTAIN -> "5024"
                Type.LEARN_DRIVE -> "4013"
            }
        }
    }

    override fun initView() {
        // RecyclerView(相关属性初始化 设置数据适配器 绑定数据)
        adapter = when (type) {
            Type.MAINTAIN -> {
                AppointmentListAdapter().setIsShowButton(false)
                    .setType(AppointmentListAdapter.Type.维保预约)
            }
            Type.LEARN_DRIVE -> {
                AppointmentListAdapter().setIsShowButton(false)
                    .setType(AppointmentListAdapter.Type.学驾预约)
            }
        }
        recyclerView.setAdapter(adapter)

        initRadioButton()

        etReason.addTextChangedListener(textWatcher)

        // TextView 点击事件(TextView设置点击监听)
        tvSubmit.setOnClickListener {
            // Submits only when both a reason and an appointment exist. The reason's value is
            // parsed to Int (null if not numeric) and sent with the typed text even when another
            // reason is chosen. The loading popup shown here is hidden by the cancelResponse
            // observer.
            config?.also { a ->
                data?.also { b ->
                    ServiceManager.getInstant().PopupService?.loading(true)
                    when (type) {
                        Type.MAINTAIN -> {
                            viewModel?.cancelMaintainBookingOrder(
                                b.id, a.value?.toIntOrNull(), etReason?.text?.toString()
                            )
                        }
                        Type.LEARN_DRIVE -> {
                            viewModel?.cancelDriverBookingOrder(
                                b.id, a.value?.toIntOrNull(), etReason?.text?.toString()
                            )
                        }
                    }
                }
            }
        }

        // 注册软键盘弹出回调
        KeyboardUtils.registerSoftInputChangedListener(this as Activity) {
            // A height of 0 means the keyboard is closed, so the submit button comes back; while
            // the keyboard is open the button is hidden.
            if (it == 0) {
                tvSubmit?.visibility = View.VISIBLE
            } else {
                tvSubmit?.visibility = View.GONE
            }
        }
    }

    override fun initData() {
        // RecyclerView(绑定数据)
        data?.also {
            // The adapter shows exactly one item, this appointment.
            adapter?.setNewInstance(mutableListOf(it))

            // 预约响应
            viewModel?.cancelResponse?.observe(this as LifecycleOwner, Observer { response ->
                ServiceManager.getInstant().PopupService?.loading(false)
                // Code 0 counts as success: a toast, RESULT_OK for the activity that called
                // openActivity, and the screen closes. Otherwise the server message or a fallback
                // text is shown and the screen stays open.
                if (response.code == 0) {
                    ServiceManager.getInstant().ToastService?.showShort("取消预约成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    ServiceManager.getInstant().ToastService?.showShort(response.message ?: "取消预约失败")
                }
            })
        }
    }

    private fun initRadioButton() {

        val configList: MutableList<ConfigInfo> = mutableListOf()
        // A null or empty key skips the whole block, leaving no buttons and no checked-change
        // listener.
        if (null != configKey && configKey!!.isNotEmpty()) {
            // A missing entry leaves the list empty, so no buttons are added.
            val response = Infos.getConfigAllData()[configKey]
            if (null != response) {
                configList.addAll(response)
            }

            LogUtils.d("mvvm", GsonUtils.toJson(configList))

            configList.forEach {
                createRadioButton(it)
            }

            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                val radioButton: RadioButton =
                    group.findViewById<View>(checkedId) as RadioButton
                // Every button in the group is built by createRadioButton with its ConfigInfo as
                // tag, so this cast holds.
                config = radioButton.tag as ConfigInfo
                checkSubmitInfo()
            }
        }
    }

    private fun createRadioButton(data: ConfigInfo) {
        val radioButton = RadioButton(this)
        // Full width (-1 is MATCH_PARENT) and 49dp tall; the default radio circle is removed and a
        // checkbox drawable is drawn on the right instead.
        radioButton.layoutParams = ViewGroup.LayoutParams(-1, SizeUtils.dp2px(49f))
        radioButton.setPadding(SizeUtils.dp2px(15f), 0, SizeUtils.dp2px(15f), 0)
        radioButton.buttonDrawable = null
        radioButton.setCompoundDrawables(
            null, null, resources.getDrawable(
                R.drawable.drawable_module_base_mvvm_cancel_my_appointment_checkbox
            )?.build(),
            null,
        )
        radioButton.setTextColor(color333)
        radioButton.textSize = 16f
        radioButton.setBackgroundResource(R.color.cl_transparent)
        radioButton.text = data.text
        // The tag carries the ConfigInfo back to the checked-change listener in initRadioButton.
        radioButton.tag = data
        radioGroup.addView(radioButton)
    }

    /**
     * Shared by the text watcher and the radio listener so both apply one rule to the submit
     * button; it does nothing until a reason is chosen.
     */
    fun checkSubmitInfo() {
        config?.also {
            // The "其他" reason needs typed text: the text area and keyboard open, and submit is
            // enabled only for non-empty text and stays hidden until the keyboard closes. Any
            // other reason hides the text area and keyboard and enables submit.
            if (it.text.equals("其他")) {
                layoutOtherReason.visibility = View.VISIBLE
                KeyboardUtils.showSoftInput(etReason)
                tvSubmit.isEnabled = etReason.text.isNotEmpty()
                tvSubmit.visibility = View.GONE
            } else {
                layoutOtherReason.visibility = View.GONE
                tvSubmit.isEnabled = true
                KeyboardUtils.hideSoftInput(etReason)
                tvSubmit.visibility = View.VISIBLE
            }
        }
    }

    override fun initViewModel(): Class<AppointmentViewModel> {
        return AppointmentViewModel::class.java
    }

    companion object {

        /**
         * Starts from the top activity with request code 20219, so that activity receives
         * RESULT_OK after a successful cancel. Nothing starts when appContext is null.
         */
        fun openActivity(data: AppointmentListAdapter.AppointmentBean, type: Type) {
            ServiceManager.getInstant().appContext?.also {
                ActivityUtils.startActivityForResult(ActivityUtils.getTopActivity(),
                    Intent().apply {
                        putExtra("data", GsonUtils.toJson(data))
                        putExtra("type", type.name)
                        setClass(it, CancelMyAppointmentActivity::class.java)
                    },
                    20219
                )
            }
        }

        /**
         * Only name travels in the intent; msg is not read in this class.
         */
        enum class Type(val msg: String) {
            MAINTAIN("维保预约"),
            LEARN_DRIVE("学驾预约")
        }
    }
}
