/*
 * Shows the details of one driving class, which arrives as a JSON-serialized
 * DriveClassListAdapter.ListItem in the "data" extra. initIntent parses it, and initData fills the
 * header, the HTML detail text and a one-row price list, then wires the call and booking buttons.
 * A booking tap opens a CustomPopWindow whose callback shows a loading animation and calls
 * viewModel.bookSchool. The bookSchoolData observer, registered earlier in initData, then cancels
 * the loading, dismisses the popup and shows a success dialog. While the popup is showing,
 * onActivityResult forwards OK results to it.
 */
package com.calrafen.module_main.v3.learn_drive.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.ui.learndrive.widget.CustomPopWindow
import com.calrafen.module_main.v3.learn_drive.adapter.DriveClassListAdapter
import com.calrafen.module_main.v3.learn_drive.vm.DrivingClassViewModel
import com.seldenia.base.util.LoadingUtil
import com.seldenia.base.util.PhoneUtil
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.ktx.navigation
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.RoundImageView
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.therouter.TheRouter

class DrivingClassDetailActivity : BaseActivity<DrivingClassViewModel>() {

    /**
     * Filled by initIntent. When it is null, initData registers only the observer and leaves the
     * views and buttons untouched.
     */
    private var data: DriveClassListAdapter.ListItem? = null

    // 预约弹窗
    var mPopWindow: CustomPopWindow? = null

    /**
     * Lazy view lookups run findViewById on first access, which first happens in initView or
     * initData.
     */
    private val adapter by lazy {
        ListAdapter()
    }
    private val mRecyclerView by lazy {
        findViewById<ListRecyclerView>(R.id.mRecyclerView)
    }
    private val ivHeadImg by lazy {
        findViewById<RoundImageView>(R.id.ivHeadImg)
    }
    private val tvTitle by lazy {
        findViewById<TextView>(R.id.tvTitle)
    }
    private val tvContent by lazy {
        findViewById<TextView>(R.id.tvContent)
    }
    private val tvBooking by lazy {
        findViewById<TextView>(R.id.tvBooking)
    }

    override fun initLayoutId(): Int {
        return R.layout.activity_driving_class_detail_v3
    }

    override fun initTitleBar() {
        setStatusBarColor(Color.parseColor("#FAFAFA"))
    }

    override fun initIntent() {
        // A missing extra is turned into an empty string before parsing.
        val stringExtra = intent.getStringExtra("data")
        data =
            GsonUtils.fromJson(stringExtra ?: "", DriveClassListAdapter.ListItem::class.java)
    }

    override fun initView() {
        mRecyclerView.adapter = adapter
    }

    override fun initData() {
        viewModel?.run {
            // Registered before any booking click can happen, so a bookSchool result is always
            // handled here. It cancels the loading started in the popup callback and closes the
            // popup.
            bookSchoolData?.observe(this@DrivingClassDetailActivity) {
                LoadingUtil.getInstance().cancel()
                mPopWindow?.dismiss()
                // The dialog body is three SpanUtils segments in the same color, with only the
                // middle " 我的预约 " in bold. The callback does nothing.
                ServiceManager.getInstant().PopupService?.showNormalSingle(
                    title = "预约成功",
                    content = {
                        SpanUtils.with(it)
                            .append("请等待门店确认，您可在右上角或我的页面")
                            .setForegroundColor(
                                ColorUtils.getColor(
                                    com.seldenia.base.R.color.cl_000
                                )
                            )
                            .append(" 我的预约 ").setBold()
                            .setForegroundColor(
                                ColorUtils.getColor(
                                    com.seldenia.base.R.color.cl_000
                                )
                            )
                            .append("查看预约信息")
                            .setForegroundColor(
                                ColorUtils.getColor(
                                    com.seldenia.base.R.color.cl_000
                                )
                            )
                            .create()
                    },
                    callback = {

                    }
                )
            }
        }
        data?.let {
            Glide.with(this).load(it.imgUrl).placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder).centerCrop().into(ivHeadImg)
            tvTitle.text = it.title
            tvContent.text = Html.fromHtml(it.detail ?: "")
            setTitleText(it.title)
            setStatusBarColor(Color.parseColor("#FAFAFA"))
            // Always a single row. A null discount or original price is shown as "0".
            adapter.setList(
                mutableListOf(
                    ListItem(it.className, it.discount ?: "0", it.original ?: "0")
                )
            )
            // The confirm text falls back to "未知号码" when telphone is null, but the call itself is
            // passed the raw telphone value.
            findViewById<View>(R.id.tvAsk).setOnClickListener { view ->
                ServiceManager.getInstant().PopupService?.showNormalDouble(
                    this,
                    "是否拨打 \n${it.telphone ?: "未知号码"}",
                ) { confirm ->
                    if (confirm) PhoneUtil.callPhone(this, it.telphone)
                }
            }
            // canBooking only chooses the background and whether a click listener exists. The
            // label is the same in both branches.
            if (it.canBooking) {
                tvBooking.text = "帮预约"
                tvBooking.setBackgroundResource(R.drawable.drawable_fd5b20_radius_22)
                tvBooking.setOnClickListener { view ->
                    TheRouter.navigation(true) {
                        // sid is parsed once as a check before the popup is built. A non-numeric
                        // or null sid, such as "12a", throws, shows a toast and leaves the block
                        // through return@navigation, so no popup appears.
                        try {
                            Integer.parseInt(it.sid)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtils.showShort("该驾校数据异常")
                            return@navigation
                        }
                        // A new popup is created on every tap and replaces the field. Its callback
                        // receives the booking parameters; the response comes back through the
                        // bookSchoolData observer, not here.
                        mPopWindow = CustomPopWindow(
                            it.schoolName,
                            Integer.parseInt(it.sid),
                            this
                        ) { param ->
                            LoadingUtil.getInstance().showAnimation(this)
                            viewModel?.bookSchool(param)
                        }
                        // 展示,处理逻辑在弹窗里
                        mPopWindow?.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                        // 背景透明处理
                        mPopWindow?.setOnDismissListener { mPopWindow?.backgroundAlpha(this, 1.0f) }
                    }
                }
            } else {
                tvBooking.text = "帮预约"
                tvBooking.setBackgroundResource(R.drawable.drawable_gray_radius_22)
                // Clears any listener set earlier, so a gray button does nothing when tapped.
                tvBooking.setOnClickListener(null)
            }

        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are forwarded, and only while the popup is showing. All other
        // results are dropped.
        if (resultCode == RESULT_OK) {
            if (mPopWindow != null && mPopWindow!!.isShowing) mPopWindow?.setActivityResult(data)
        }
    }

    override fun initViewModel(): Class<DrivingClassViewModel> {
        return DrivingClassViewModel::class.java
    }

    /**
     * A display-only row model. All three prices stay strings and are shown exactly as given.
     */
    private data class ListItem(val title: String, val discount: String, val original: String)

    private class ListAdapter :
        BaseQuickAdapter<ListItem, BaseViewHolder>(R.layout.item_activity_driving_class_detail_list_v3) {
        override fun convert(holder: BaseViewHolder, item: ListItem) {
            holder.getViewOrNull<TextView>(R.id.tvOriginal)?.let { tvOriginal ->
                tvOriginal.text = item.original
                // The strike-through flag is OR-ed in. Every bound row sets it, so a recycled
                // holder never shows the original price without it.
                tvOriginal.paintFlags = tvOriginal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            holder.setText(R.id.tvTitle, item.title).setText(R.id.tvDiscount, item.discount)
            // Both prices are shown only when logged in. A null AccountService counts as logged
            // out, and setGone with true hides both views.
            if (ServiceManager.getInstant().AccountService?.isLogin() == true) {
                holder.setGone(R.id.tvDiscount, false)
                holder.setGone(R.id.tvOriginal, false)
            } else {
                holder.setGone(R.id.tvDiscount, true)
                holder.setGone(R.id.tvOriginal, true)
            }
        }

    }

    companion object {
        fun startActivity(
            activity: Activity,
            data: DriveClassListAdapter.ListItem
        ) {
            // The item goes out as JSON and is parsed back in initIntent, so it must survive a
            // Gson round trip.
            val intent = Intent()
            intent.putExtra("data", GsonUtils.toJson(data))
            intent.setClass(activity, DrivingClassDetailActivity::class.java)
            activity.startActivity(intent)
        }
    }

}
