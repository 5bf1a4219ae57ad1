/*
 * Shows a bottom-sheet dialog for booking car maintenance from the user's own location, collecting
 * a car, a time slot, a service need, a name and a repair address before posting an order. The
 * constructor inflates the layout and wires every view, picker and listener in initView, then
 * show() fills in the saved default car, the service list and the account's name and phone before
 * the dialog appears. Time, service and address choices land in shared fields (bookingTime,
 * bookingService, latitude, longitude), which the debounced submit handler checks in a fixed order
 * before insertBookingOrder builds the JSON body and calls the API in a coroutine. The host
 * activity must pass picked-address results back through setActivityResult.
 */
package com.module.basemvvm.widget.popwindow

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ILocationService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.seldenia.base.R
import com.seldenia.base.adapter.RecommendStoreGvAdapter
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.bean.GetCarListResult
import com.seldenia.base.bean.MaintenanceResult
import com.seldenia.base.util.PhoneUtil
import com.seldenia.base.util.RetrofitUtil
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.ToastUtil
import com.seldenia.base.widget.FixedGridView
import com.seldenia.base.widget.LabelItem
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.ktx.getSafePhone
import com.module.basemvvm.ktx.launch
import com.therouter.TheRouter
import com.wheelpicker.DataPicker
import com.wheelpicker.DateWheelPicker
import com.wheelpicker.IDateTimePicker
import com.wheelpicker.PickOption

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

import java.util.Date
import java.util.Locale

class RepairCarFindMePopupWindow : Dialog, View.OnClickListener {

    private val mContext: Context
    private var name: String? = null
    private var phone: String? = null
    private var storeName: String? = null
    private var storeId = 0
    /**
     * Stores from setRecommendData; isRecommend records whether the recommended list or the
     * designated-store row was shown last, as the two setters switch those layouts in opposite
     * ways.
     */
    private var recommendData: List<MaintenanceResult.DataDTO.DataListDTO>? = null
    private var isRecommend = false
    private var bookingCarInfo: GetCarListResult.DataBean? = null
    private var bookingTime: String? = null
    /**
     * Set only by tapping a service label; null means no service picked yet, which blocks submit
     * and keeps checkEnable false.
     */
    private var bookingService: ConfigInfo? = null


    private var tvCarNumberValue: TextView? = null
    private var tvCarBrandValue: TextView? = null
    private var tvTimeValue: TextView? = null
    private var dateContainer: FrameLayout? = null
    private var llServiceDemand: LinearLayout? = null
    private var tvSelectServiceDemand: TextView? = null
    private var serviceDemandFlow: FlexboxLayout? = null
    private var flOtherServiceDemand: FrameLayout? = null
    private var etOtherServiceDemand: EditText? = null
    private var tvOtherServiceDemandCount: TextView? = null
    private var llRecommand: LinearLayout? = null
    private var gvRecommendStore: FixedGridView? = null
    private var llDesignated: LinearLayout? = null
    private var tvRepairCarAddress: TextView? = null
    private var tvPhoneNumber: TextView? = null
    private var tvName: EditText? = null
    private var tvMaintenanceAppointmentCommit: TextView? = null
    private var picker: DateWheelPicker? = null

    /**
     * Both coordinates stay null until the location callback or setActivityResult fills them;
     * submit treats a null or 0.0 latitude as no address chosen.
     */
    private var latitude: Double? = null

    private var longitude: Double? = null


    @JvmOverloads
    constructor(context: Context, theme: Int = R.style.BottomSheetDialogStyle) : super(
        context, theme
    ) {
        mContext = context
        val inflater = LayoutInflater.from(mContext)
        val view = inflater.inflate(R.layout.dialog_repair_car_find_me_appointment, null)
        // Views are wired before setContentView, so every nullable view field is set by the time
        // any public setter runs.
        initView(view)
        this.setContentView(view)
    }

    private fun initView(contentView: View) {
        val ivQrCode = contentView.findViewById<ImageView>(R.id.ivQrCode)

        tvCarNumberValue = contentView.findViewById(R.id.tvCarNumberValue)
        tvCarBrandValue = contentView.findViewById(R.id.tvCarBrandValue)
        tvTimeValue = contentView.findViewById(R.id.tvTimeValue)

        dateContainer = contentView.findViewById(R.id.dateContainer)
        // The picker allows the next 30 days, up to one year ahead and none back, with hours
        // limited from 9 to 19.
        val opts = PickOption.getPickDefaultOptionBuilder(mContext)
            .setDateWitchVisible(62)
            .setAheadYears(0).setAfterYears(1).setDurationDays(30).setMaxHour(19).setMinHour(9)
            .build()
        // Starts the picker three days ahead: 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, which
        // still fits in an Int before it is added to the Long time.
        val date = Date()
        date.time = date.time + 3 * 24 * 60 * 60 * 1000
        // The callback fires on each wheel change, so bookingTime and its label follow the picker
        // even before the container is closed.
        picker =
            DataPicker.pickDateWithoutDialog(mContext, date, opts) { iDateTimePicker: IDateTimePicker ->
                val timeString = String.format(
                    Locale.getDefault(),
                    "%d-%d-%d %d:%d",
                    iDateTimePicker.selectedYear,
                    iDateTimePicker.selectedMonth + 1,
                    iDateTimePicker.selectedDay,
                    iDateTimePicker.selectedHour,
                    iDateTimePicker.selectedMinute
                )
                // Fields are formatted with %d and no padding, so a minute of 0 ends the string in
                // ":0" while 30 ends it in ":30".
                bookingTime = timeString
                // 分钟不是30时补一个0显示
                val tmp = bookingTime!!.substring(bookingTime!!.length - 2)
                // Only the shown label gets the extra "0", so hour 9 and minute 0 display as
                // "9:00" while bookingTime keeps "9:0" and is sent that way.
                if (tmp == "30") {
                    tvTimeValue?.text = bookingTime
                } else {
                    tvTimeValue?.text = bookingTime + "0"
                }
                tvTimeValue?.setTextColor(-0xcccccd)
            }.asView() as DateWheelPicker
        tvCarNumberValue?.setOnClickListener {
            // The cast requires the dialog to be built with an Activity context; the result under
            // request code 100 goes to that activity, not to this dialog.
            TheRouter.build("/select/car")
                .navigation(mContext as Activity, 100)
        }
        dateContainer?.addView(picker)
        // The picker starts hidden and is shown by tapping the time label in onClick.
        dateContainer?.visibility = View.GONE

        llServiceDemand = contentView.findViewById(R.id.llServiceDemand)
        tvSelectServiceDemand = contentView.findViewById(R.id.tvSelectServiceDemand)
        serviceDemandFlow = contentView.findViewById(R.id.serviceDemandFlow)
        flOtherServiceDemand = contentView.findViewById(R.id.flOtherServiceDemand)
        etOtherServiceDemand = contentView.findViewById(R.id.etOtherServiceDemand)
        tvOtherServiceDemandCount = contentView.findViewById(R.id.tvOtherServiceDemandCount)
        llServiceDemand?.visibility = View.GONE
        flOtherServiceDemand?.visibility = View.GONE
        // Action id 0 is IME_ACTION_UNSPECIFIED; both it and NEXT hide the keyboard and collapse
        // the service list, and returning true consumes the action.
        etOtherServiceDemand?.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if ((actionId == 0 || actionId == EditorInfo.IME_ACTION_NEXT)) {
                val imm = v.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                etOtherServiceDemand?.text.toString().trim { it <= ' ' }
                llServiceDemand?.visibility = View.GONE
                return@OnEditorActionListener true
            }
            false
        })
        // Updates the counter on every edit, e.g. 12 characters give "12/50"; the counter itself
        // does not limit the input length.
        etOtherServiceDemand?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (tvOtherServiceDemandCount != null) {
                    val value = String.format(
                        Locale.getDefault(),
                        "%d/%d",
                        s.toString().length,
                        50
                    )
                    tvOtherServiceDemandCount!!.text = value
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        llRecommand = contentView.findViewById(R.id.llRecommand)
        gvRecommendStore = contentView.findViewById(R.id.gvRecommendStore)
        llDesignated = contentView.findViewById(R.id.llDesignated)
        tvRepairCarAddress = contentView.findViewById(R.id.tvRepairCarAddress)
        tvPhoneNumber = contentView.findViewById(R.id.tvPhoneNumber)
        tvName = contentView.findViewById(R.id.tvName)
        tvName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Clearing the field resets name to empty; otherwise it holds the trimmed value.
                if (s.isNotEmpty()) {
                    if (s.toString().trim { it <= ' ' } !== "") {
                        name = s.toString().trim { it <= ' ' }
                    }
                } else {
                    name = ""
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Shows the city address from DataCenter right away; the location callback below replaces
        // it once a fix arrives.
        tvRepairCarAddress?.text = DataCenter.instant.location.getCityAddress()
        tvMaintenanceAppointmentCommit =
            contentView.findViewById(R.id.tvMaintenanceAppointmentCommit)


        ivQrCode.setOnClickListener(this)
        tvTimeValue?.setOnClickListener(this)
        tvSelectServiceDemand?.setOnClickListener(this)
        tvRepairCarAddress?.setOnClickListener(this)
        // Debounced so a fast double tap does not send two orders; checks run in order time,
        // service, name, location, and only the first failure shows a toast.
        ClickUtils.applySingleDebouncing(tvMaintenanceAppointmentCommit) {
            if (TextUtils.isEmpty(bookingTime)) {
                ToastUtil.showToast(mContext, "请选择预约时间")
                return@applySingleDebouncing
            }
            if (bookingService == null) {
                ToastUtil.showToast(mContext, "请选择服务需求")
                return@applySingleDebouncing
            }
            if (name.isNullOrEmpty()) {
                ToastUtils.showShort("请填写姓名")
                return@applySingleDebouncing

            }
            // A 0.0 latitude, the default used by setActivityResult when the extra is missing,
            // counts as no address.
            if (latitude == null || latitude == 0.0) {
                ToastUtils.showShort("请选择修车地点")
                return@applySingleDebouncing
            }
            // The free-text field is always sent, even when a service other than the last one is
            // picked and the text box is hidden.
            insertBookingOrder(
                bookingCarInfo,
                bookingTime,
                name,
                phone,
                bookingService,
                etOtherServiceDemand!!.text.toString().trim { it <= ' ' }
            )
        }
        // The callback gives both the address text and the coordinates, so a fix alone is enough
        // to pass the location check at submit.
        var locationService = ServiceManager.instant.LocationService
        // Casts the top activity to FragmentActivity, so the dialog must be shown above one.
        locationService?.requestLocationCallback(
            ActivityUtils.getTopActivity() as FragmentActivity,
            object : ILocationService.LocationCallBack {
                override fun getLocationInfo(
                    latitude: Double,
                    longitude: Double,
                    province: String?,
                    city: String?,
                    area: String,
                    address: String
                ) {
                    // 回调地址信息,使用时需要请求权限
                    tvRepairCarAddress?.text = address
                    this@RepairCarFindMePopupWindow.latitude = latitude
                    this@RepairCarFindMePopupWindow.longitude = longitude
                }
            })
    }

    /**
     * A null car clears both labels to empty rather than keeping the old values.
     */
    fun setBookingCarInfo(car: GetCarListResult.DataBean?) {
        this.bookingCarInfo = car
        tvCarNumberValue!!.text = car?.getLicensePlateNumber() ?: ""
        tvCarBrandValue!!.text = car?.getCarType() ?: ""
    }

    /**
     * Clears every item's selected flag before building labels, so reopening the dialog shows no
     * preselected service even though bookingService may still hold an earlier choice.
     */
    fun setServiceDemandData(configInfos: List<ConfigInfo>?) {
        if (configInfos == null) return
        for (configInfo in configInfos) {
            configInfo.setSelected(false)
        }
        addLabel2Flow(configInfos, serviceDemandFlow)
    }

    /**
     * Shows the recommended-store grid and hides the designated-store row; setStoreData does the
     * reverse.
     */
    fun setRecommendData(stores: List<MaintenanceResult.DataDTO.DataListDTO>?) {
        recommendData = stores
        isRecommend = true
        llRecommand!!.visibility = View.VISIBLE
        llDesignated!!.visibility = View.GONE
        val adapter = RecommendStoreGvAdapter(mContext, stores)
        gvRecommendStore!!.adapter = adapter
    }

    fun setStoreData(storeName: String?, storeId: Int) {
        this.storeName = storeName
        this.storeId = storeId
        isRecommend = false
        llRecommand!!.visibility = View.GONE
        llDesignated!!.visibility = View.VISIBLE
    }

    /**
     * Three cases: if either value is null both are copied as given; if the name equals the phone
     * or its getSafePhone form it is treated as no real name and cleared; otherwise both are used.
     * The phone is always shown masked through PhoneUtil. From show() both arguments are non-null
     * strings, so the first branch is not reached from there.
     */
    fun setNamePhoneData(name: String?, phone: String?) {
        if (name == null || phone == null) {
            this.name = name
            this.phone = phone
            tvName!!.setText(name)

            tvPhoneNumber!!.text = PhoneUtil.hidePhoneNum(phone)
        }

        else if (name == phone || name == phone.getSafePhone()) {
            this.name = ""
            this.phone = phone
            tvName!!.setText("")
            tvPhoneNumber!!.text = PhoneUtil.hidePhoneNum(phone)

        }

        else {
            this.name = name
            this.phone = phone
            tvName!!.setText(name)
            tvPhoneNumber!!.text = PhoneUtil.hidePhoneNum(phone)
        }


    }


    /**
     * Rebuilds the whole label row from the list each time, each label 80 dp wide, one line,
     * ellipsized at the end, with its selected state taken from the item.
     */
    private fun addLabel2Flow(datas: List<ConfigInfo>, flow: FlexboxLayout?) {
        flow!!.removeAllViews()
        for (i in datas.indices) {
            val info = datas[i]
            val lblItem = LabelItem(mContext)
            lblItem.setWidth(dp2px(mContext, 80f))
            lblItem.maxLines = 1
            lblItem.ellipsize = TextUtils.TruncateAt.END
            lblItem.text = info.getText()
            lblItem.setSelectedOwner(info.isSelected()!!)
            // Captured per label so the click handler knows its index even after the row is
            // rebuilt.
            val position = i
            lblItem.setOnClickListener {
                // Rebuilds the row first so the new selection is drawn; the captured info and
                // position are still valid for the rest of this handler.
                setSingleChoose(position, datas, flow)
                bookingService = info
                Log.e("bookingService", bookingService.toString())
                tvSelectServiceDemand!!.text = info.getText()
                tvSelectServiceDemand!!.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.cl_333
                    )
                )
                // The last item in the list opens the free-text box; for example with four
                // services, tapping index 3 shows it and tapping 0 to 2 hides it.
                if (position == datas.size - 1) {
                    flOtherServiceDemand!!.visibility = View.VISIBLE
                } else {
                    flOtherServiceDemand!!.visibility = View.GONE
                }
                tvMaintenanceAppointmentCommit!!.isEnabled = checkEnable()
            }
            flow.addView(lblItem)
        }
    }

    /**
     * Marks only the item at position as selected, e.g. position 1 in a list of three gives false,
     * true, false, and then redraws the row.
     */
    fun setSingleChoose(position: Int, datas: List<ConfigInfo>, flow: FlexboxLayout?) {
        for (i in datas.indices) {
            datas[i].setSelected(i == position)
        }
        addLabel2Flow(datas, flow)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window is null if the dialog has no window yet, in which case the layout is left as it
        // is.
        val window = window ?: return
        window.setGravity(Gravity.BOTTOM)
        val m = window.windowManager
        val d = m.defaultDisplay // 获取屏幕宽、高用
        val p = window.attributes // 获取对话框当前的参数值
        val size = Point()
        d.getSize(size)
        p.width = size.x
        // Full screen width and 65% of the screen height, e.g. a 2000 px tall display gives 1300
        // px.
        p.height = (size.y * 0.65).toInt()
        window.setAttributes(p)
    }

    /**
     * Converts with the screen density and truncates, e.g. 80 dp at density 2.75 is 220 px.
     */
    private fun dp2px(context: Context, dpVal: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpVal,
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Only the service list or the picker can be open at a time: opening one hides the other
     * through checkAndGone.
     */
    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.ivQrCode) {
            // 二维码图标点击不做处理
        } else if (v != null && v.id == R.id.tvSelectServiceDemand) {
            if (llServiceDemand!!.visibility == View.VISIBLE) {
                llServiceDemand!!.visibility = View.GONE
            } else {
                checkAndGone(dateContainer)
                llServiceDemand!!.visibility = View.VISIBLE
            }
        } else if (v != null && v.id == R.id.tvTimeValue) {
            // Closing the picker reads the wheels again and sets bookingTime and the label in the
            // same way as the picker callback, so the time is stored even if no wheel was moved.
            if (dateContainer!!.visibility == View.VISIBLE) {
                dateContainer!!.visibility = View.GONE
                if (picker != null) {
                    val timeString = String.format(
                        Locale.getDefault(),
                        "%d-%d-%d %d:%d",
                        picker!!.selectedYear,
                        picker!!.selectedMonth + 1,
                        picker!!.selectedDay,
                        picker!!.selectedHour,
                        picker!!.selectedMinute
                    )
                    bookingTime = timeString
                    val tmp = bookingTime!!.substring(bookingTime!!.length - 2)
                    if (tmp == "30") {
                        tvTimeValue!!.text = bookingTime
                    } else {
                        tvTimeValue!!.text = bookingTime + "0"
                    }
                    tvTimeValue!!.setTextColor(-0xcccccd)
                }
            } else {
                checkAndGone(llServiceDemand)
                dateContainer!!.visibility = View.VISIBLE
            }
            // Runs after every tap on the time label, opening or closing, so the submit button
            // follows the current time and service.
            tvMaintenanceAppointmentCommit!!.isEnabled = checkEnable()
        } else if (v != null && v.id == R.id.tvRepairCarAddress) {
            // The picked place comes back as an activity result under request code 10000 and must
            // be forwarded to setActivityResult.
            TheRouter.build("/learnSchool/driveSchoolDetailSearchPoi")
                .navigation(ActivityUtils.getTopActivity(), 10000)
        }
    }

    private fun checkAndGone(v: View?) {
        // Needs a non-null view; both callers pass views set in initView.
        if (v!!.visibility == View.VISIBLE) {
            v.visibility = View.GONE
        }
    }

    /**
     * Copies the picked address and coordinates; missing coordinate extras become 0.0, which
     * submit rejects. A null intent leaves the current address unchanged.
     */
    fun setActivityResult(data: Intent?) {
        if (data != null) {
            data.getStringExtra("name")
            val address = data.getStringExtra("address")
            val latitude = data.getDoubleExtra("latitude", 0.0)
            val longitude = data.getDoubleExtra("longitude", 0.0)
            tvRepairCarAddress?.text = address
            this.latitude = latitude
            this.longitude = longitude
        }
        checkEnable()
    }

    /**
     * Enabled only when both a time and a service are chosen; name and location are checked at
     * submit instead.
     */
    private fun checkEnable(): Boolean {
        if (TextUtils.isEmpty(bookingTime)) return false
        return bookingService != null
    }

    override fun show() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // An empty saved string makes Gson return null, which setBookingCarInfo turns into empty
        // labels.
        val carJson = SharedPreferencesUtils.getParam(
            DataCenter.instant.application,
            "deFaultCar",
            ""
        ) as String
        val car = Gson().fromJson(carJson, GetCarListResult.DataBean::class.java)
        setBookingCarInfo(car)
        val configInfos =
            DataCenter.instant.systemConfig.flowMenu.itemMServiceList.value
        Log.e("configInfos", configInfos.toString())
        setServiceDemandData(configInfos)

        // Missing account values become empty strings, so setNamePhoneData always gets non-null
        // arguments from here.
        var userName = ""
        ServiceManager.instant.AccountService?.getUserName()
            ?.let { userName = it }
        var userPhone = ""
        ServiceManager.instant.AccountService?.getUserPhone()
            ?.let { userPhone = it }
        setNamePhoneData(userName, userPhone)
        super.show()
    }

    private fun insertBookingOrder(
        bookingCarInfo: GetCarListResult.DataBean?,
        bookingTime: String?,
        name: String?,
        phone: String?,
        serviceRequire: ConfigInfo?,
        serviceRequireText: String?
    ) {
        // Nullable inputs fall back to empty strings and the coordinates to 0.0, so every key is
        // always present in the body.
        val jsonBody: MutableMap<String, Any> = HashMap()
        jsonBody["bookingTime"] = bookingTime ?: ""
        jsonBody["brandId"] = if (bookingCarInfo != null) bookingCarInfo.getBrandId() else ""
        jsonBody["carType"] = bookingCarInfo?.getCarType() ?: ""
        jsonBody["licensePlateNumber"] = bookingCarInfo?.getLicensePlateNumber() ?: ""
        jsonBody["vin"] = bookingCarInfo?.getVin() ?: ""
        jsonBody["name"] = name ?: ""
        jsonBody["phone"] = phone ?: ""
        jsonBody["serviceRequire"] = serviceRequire?.getValue() ?: ""
        jsonBody["serviceRequireText"] = serviceRequireText ?: ""
        // The address comes from the label's current text, whether set by the city default, the
        // location callback or a picked place.
        jsonBody["address"] = tvRepairCarAddress?.text ?: ""
        jsonBody["latitude"] = latitude?: 0.0
        jsonBody["longitude"] = longitude?:0.0
        val requestBody = RetrofitUtil.createJsonRequest(HashMap(jsonBody))
        // The first block runs the request and handles the reply; the second block passed to
        // launch shows the generic failure toast.
        GlobalScope.launch({
            val deferred = async {
                ApiServiceManager.apiService.insertMaintainBookingOrder(requestBody)
            }
            val it = deferred.await()
            // Code 0 means success and opens a single-button dialog with the message; any other
            // code shows the server's message as a toast.
            if (it.code == 0) {
                ServiceManager.instant.PopupService?.showNormalSingle(ActivityUtils.getTopActivity(), "预约成功", {

                    SpanUtils.with(it)
                        .append("请等待门店确认，您可在右上角或我的页面")
                        .setForegroundColor(ColorUtils.getColor(R.color.cl_000))
                        .append(" 我的预约 ").setBold()
                        .setForegroundColor(ColorUtils.getColor(R.color.cl_000))
                        .append("查看预约信息").setForegroundColor(ColorUtils.getColor(R.color.cl_000))
                        .create()
                }, {
                    // Dismisses only if the dialog is still showing, since it may already have
                    // been closed while the request was in flight.
                    if (isShowing) {
                        dismiss()
                    }
                })

            } else {
                ToastUtils.showShort(it.message)
            }
        }, {
            ToastUtils.showShort("维保预约失败")
        })
    }


}
