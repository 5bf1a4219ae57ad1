/*
 * Builds a status view for car data from an integer code. getView inflates the base empty layout
 * and paints its background. switchCode then picks the label's image and message, and the root
 * height can be fixed. Code 10086 also appends a button that opens car editing through the app
 * route service, and codes -1 and -2 also show a toast.
 */
package com.module.basemvvm.widget.statusLayout.delegateImpl

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.module.basemvvm.R
import com.module.basemvvm.ktx.build
import com.module.basemvvm.widget.statusLayout.BaseDelegateInterFace

class CarDataErrorDelegateImpl(
    val context: Context?,
    val code: Int?,
    val carId: String?,
    isShowContent: Boolean = false,
    val text: String,
    val bgColor: Int = Color.WHITE,
    val maxHeight: Int = -1
) : BaseDelegateInterFace(context, isShowContent) {

    override fun getView(context: Context?, onClickListener: View.OnClickListener?): View {
        val rootView = View.inflate(context, R.layout.widget_module_base_mvvm_status_base_empty, null)
        rootView.setBackgroundColor(bgColor)
        switchCode(rootView, code)
        //重新设置高度
        if (maxHeight > 0) {
            // Example: maxHeight 600 gives a root of MATCH_PARENT width and 600 px height, while
            // the default -1 skips this block.
            rootView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                maxHeight
            )
        }
        return rootView
    }

    /**
     * A null code and any unlisted code fall to else, which shows the caller's text with the same
     * image as code 1.
     */
    private fun switchCode(rootView: View, code: Int?) {
        when (code) {
            1 -> onOtherError(rootView, R.drawable.img_empty_bg_1_v3, text)
            2 -> onOtherError(rootView, R.drawable.img_empty_bg_4_v3, text)
            3 -> onOtherError(rootView, R.drawable.img_empty_bg_7_v3, text)
            101 ->
                onOtherError(rootView, R.drawable.img_empty_bg_1_v3, "暂无违章信息")
            // This is the only branch that adds a button.
            10086 -> onVinEmptyError(rootView)
            -1 -> {
                // Codes -1 and -2 ignore the text parameter and use image 4 with a fixed message.
                // The toast fires each time the view is built, which the lazy view limits to once
                // per instance.
                onOtherError(rootView, R.drawable.img_empty_bg_4_v3, "暂无违章信息")
                ToastUtils.showShort("数据解析异常")
            }
            -2 -> {
                onOtherError(rootView, R.drawable.img_empty_bg_4_v3, "暂无违章信息")
                ToastUtils.showShort("网络出现错误，请稍后重试")
            }
            else -> onOtherError(rootView, R.drawable.img_empty_bg_1_v3, text)
        }

    }

    /**
     * Replaces the label's top drawable and text; every branch except 10086 goes through here.
     */
    private fun onOtherError(rootView: View, drawableIds: Int, text: String) {
        rootView.findViewById<TextView>(R.id.tvNoneData).apply {
            setCompoundDrawables(null, ResourceUtils.getDrawable(drawableIds).build(), null, null)
            setText(text)
        }
    }

    private fun onVinEmptyError(rootView: View) {
        rootView.findViewById<TextView>(R.id.tvNoneData).apply {
            setCompoundDrawables(null, ResourceUtils.getDrawable(R.drawable.img_empty_bg_6_v3).build(), null, null)
            setText("完善车辆信息，可查看全部内容")
        }
        //增加去完善按钮
        val btnNext = TextView(context)
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // dp2px turns the 25 dp top margin into pixels for the current screen density.
        lp.setMargins(0, SizeUtils.dp2px(25f), 0, 0)
        btnNext.layoutParams = lp
        btnNext.setPadding(
            SizeUtils.dp2px(23f), SizeUtils.dp2px(8f),
            SizeUtils.dp2px(23f), SizeUtils.dp2px(8f)
        )
        btnNext.setBackgroundResource(R.drawable.drawable_shape_fd5b20_alpha10_radius_4)
        btnNext.text = "去完善"
        btnNext.setTextColor(Color.parseColor("#FFFD5B20"))
        btnNext.textSize = 12f
        // carId may be null and is passed to editCar unchanged; if AppRouteService is null, the
        // safe call does nothing.
        btnNext.setOnClickListener {
            //跳车辆信息编辑页面
            ServiceManager.instant.AppRouteService?.editCar(carId, true)
        }
        (rootView as ViewGroup).addView(btnNext)

    }
}
