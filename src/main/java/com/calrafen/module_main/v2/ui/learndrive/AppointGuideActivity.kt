/*
 * Shows a web page with a bottom "立即预约" button, or, when the URL names a .png or .jpg, a
 * scrollable image placed where the web view was. Tapping the button opens a CustomPopWindow, and
 * its callback shows a loading animation and calls bookSchool on LearnDriveViewModel. The view
 * model's two LiveData observers end that flow: both cancel the loading, and the success one also
 * dismisses the popup. Activity results with request code 10000 are passed to the popup only while
 * it is showing.
 */
package com.calrafen.module_main.v2.ui.learndrive

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.ui.learndrive.widget.CustomPopWindow
import com.calrafen.module_main.v2.vm.learndrive.LearnDriveViewModel
import com.seldenia.base.util.LoadingUtil
import com.seldenia.base.util.ToastUtil
import com.module.basemvvm.base.BaseWebViewActivity
import com.therouter.TheRouter
import androidx.lifecycle.ViewModelProvider

class AppointGuideActivity : BaseWebViewActivity() {

    /**
     * initData reads this right after TheRouter.inject(this), so that call must set it; otherwise
     * the first read throws UninitializedPropertyAccessException.
     */
    lateinit var url: String
    private var viewModel: LearnDriveViewModel? = null

    private var mPopWindow: CustomPopWindow? = null


    override fun initData(savedInstanceState: Bundle?) {
        TheRouter.inject(this)
        // Writes the injected url and a fixed title into this activity's own intent, replacing any
        // values put there by startActivity.
        intent.putExtra("web_url", url)
        intent.putExtra("title", "帮找驾校")
        val canNotBack = false
        intent.putExtra("canNotBack", canNotBack)
        intent.putExtra("canGoBack", true)

        if (url.contains(".png") || url.contains(".jpg")) {
            intent.putExtra("isOtherHtml", true)
            dwebView?.visibility = View.GONE
            dwebView?.stopLoading()

            val nestedScrollView = NestedScrollView(this)
            // Copies the web view's layout params so the scroll view takes the same space the
            // hidden web view had.
            nestedScrollView.layoutParams = dwebView?.layoutParams
            val imageView = ImageView(this)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.adjustViewBounds = true
            val layoutParam = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            imageView.layoutParams = layoutParam
            nestedScrollView.addView(imageView)
            val parent = dwebView?.parent as ViewGroup
            // Inserts the scroll view before the parent's last two children; with three children
            // it goes at index 1.
            parent.addView(nestedScrollView, parent.childCount - 2)
            Glide.with(this).load(url).into(imageView)
        } else {
            intent.putExtra("isOtherHtml", false)
        }

        viewModel = ViewModelProvider(this).get(LearnDriveViewModel::class.java)
        // Cancels the loading animation that the popup's callback started, then reports the
        // failure.
        viewModel?.bookError?.observe(this, { error ->
            LoadingUtil.getInstance().cancel()
            ToastUtil.showToast(this, "预定失败")
        })
        viewModel?.bookSchoolData?.observe(this, { data ->
            LoadingUtil.getInstance().cancel()
            // Dismissing the popup fires its dismiss listener, which restores the window alpha.
            mPopWindow?.dismiss()
            ToastUtil.showToast(this, "预约成功")

        })


    }

    companion object {
        /**
         * The context is cast to Activity, so a non-Activity context throws ClassCastException.
         */
        fun startActivity(context: Context, webUrl: String?, title: String?, bottomText: String?) {
            val intent = Intent(context, AppointGuideActivity::class.java)
            val canGoBack = true
            val isOtherHtml = false
            intent.putExtra("web_url", webUrl)
            intent.putExtra("title", title)
            intent.putExtra("bottomText", bottomText)
            val canNotBack = false
            intent.putExtra("canNotBack", canNotBack)
            intent.putExtra("canGoBack", canGoBack)
            intent.putExtra("isOtherHtml", isOtherHtml)
            (context as Activity).startActivity(intent)
        }
    }

    override fun useAutoTitle(): Boolean {
        return false
    }

    /**
     * Builds a full-width button 44dp high with 16dp side margins and 5dp top and bottom margins.
     */
    override fun getBottomBtn(bottomView: View?): View {
        val button = TextView(this)
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(44f))
        lp.setMargins(SizeUtils.dp2px(16f), SizeUtils.dp2px(5f), SizeUtils.dp2px(16f), SizeUtils.dp2px(5f))
        button.layoutParams = lp
        button.gravity = Gravity.CENTER
        button.setBackgroundResource(R.drawable.bg_ff813b_ff9c65)
        button.text = "立即预约"
        button.textSize = 14f
        button.setTextColor(Color.WHITE)
        // Each tap creates a new popup and stores it in mPopWindow, replacing the one from any
        // earlier tap.
        button.setOnClickListener { v ->
            mPopWindow = CustomPopWindow(this@AppointGuideActivity) { data ->
                LoadingUtil.getInstance().showAnimation(this@AppointGuideActivity)
                viewModel?.bookSchool(data)

            }
            //显示PopupWindow
            mPopWindow!!.showAtLocation(v, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            // Puts the background alpha back to 1.0 whenever the popup closes.
            mPopWindow!!.setOnDismissListener {
                //恢复背景透明度
                mPopWindow!!.backgroundAlpha(this@AppointGuideActivity, 1.0f)
            }
        }
        return button
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for 10000 are dropped when no popup is showing.
        if (requestCode == 10000) {
            if (mPopWindow != null && mPopWindow!!.isShowing) {
                mPopWindow?.setActivityResult(data)
            }
        }
    }

}
