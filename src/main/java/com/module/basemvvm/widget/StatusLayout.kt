/*
 * Overlays a status view on top of this frame's first child, which serves as the content. Each
 * bind variant first calls showContent to drop any previous status view. It then asks the caller's
 * condition for a delegate, and when the delegate says content should not show, it adds the
 * delegate's view and hides the first child. The LiveData variants repeat this on every emitted
 * value, while the plain variants run it once. The variant taking a refresh layout and a code can
 * swap in a network error view whose click triggers a refresh.
 */
package com.module.basemvvm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.module.basemvvm.widget.statusLayout.BaseDelegateInterFace
import com.module.basemvvm.widget.statusLayout.delegateImpl.NetWorkErrorDelegateImpl

class StatusLayout : FrameLayout {
    private var refreshTextView: TextView? = null

    /**
     * The status view currently added by a bind; null while content is shown, so showContent knows
     * whether there is anything to remove.
     */
    private var emptyView: View? = null
    private var onRefresh: ((StatusLayout) -> Unit)? = { }
    private var imageTextView: TextView? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initView()
    }

    private fun initView() {
        showContent()

    }

    /**
     * Every bind path calls this before adding a new status view, so at most one status view is in
     * the layout at a time.
     */
    fun showContent() {
        // 移除空页面布局
        if (emptyView != null) {
            removeView(emptyView)
            emptyView = null
        }
        // The content is taken to be the first child; status views are appended after it, so this
        // still reaches the content once a status view has been added.
        children.firstOrNull()?.visibility = View.VISIBLE
    }

    fun <T> bind(
        context: LifecycleOwner,
        liveData: LiveData<T>?,
        condition: (T) -> BaseDelegateInterFace,
    ) {
        // LiveData calls this for each new value while the owner is at least started, so the shown
        // state follows the latest value.
        liveData?.observe(context) {
            showContent()
            val baseDelegateInterFace = condition(it)
            if (!baseDelegateInterFace.isShowContent) {

                emptyView = baseDelegateInterFace.view
                // A clickable overlay consumes touches, so taps do not fall through to the hidden
                // content underneath.
                emptyView?.isClickable = true
                addView(emptyView)

                // INVISIBLE rather than GONE keeps the content taking part in layout, so the
                // frame's measured size does not collapse while the status view shows.
                children.firstOrNull()?.visibility = View.INVISIBLE
            }
        }
    }

    fun <T> bind(
        context: Fragment,
        liveData: LiveData<T>?,
        condition: (T) -> BaseDelegateInterFace,
    ) {
        // Observes with the fragment's view lifecycle, so the observer ends with the view.
        liveData?.observe(context.viewLifecycleOwner) {
            showContent()
            val baseDelegateInterFace = condition(it)
            if (!baseDelegateInterFace.isShowContent) {

                emptyView = baseDelegateInterFace.view
                emptyView?.isClickable = true
                addView(emptyView)

                children.firstOrNull()?.visibility = View.INVISIBLE
            }
        }
    }
    fun <T> bind(
        data: T,
        condition: (T) -> BaseDelegateInterFace,
    ) {
        showContent()
        val baseDelegateInterFace = condition(data)
        if (!baseDelegateInterFace.isShowContent) {
            emptyView = baseDelegateInterFace.view
            emptyView?.isClickable = true
            addView(emptyView)
            children.firstOrNull()?.visibility = View.INVISIBLE
        }
    }


    fun <T> bind(
        data: T,
        pageSmartRefreshLayout: PageSmartRefreshLayout?,
        code: Int?,
        condition: (T) -> BaseDelegateInterFace,
    ) {
        showContent()
        val baseDelegateInterFace = condition(data)
        // Example: code -1 with a pager module that is not loading more shows the network error
        // view and returns. Code -1 while loading more, a null pager module, or any other code
        // falls through to the delegate's own view below.
        if (code == -1 && pageSmartRefreshLayout != null) {
            val pagerModule = pageSmartRefreshLayout.pagerModule
            if (pagerModule != null && !pagerModule.isLoadMore)// 分页不是 根据refreshLayout 来实现数据重新刷新
            {
                // The error delegate receives the condition's isShowContent flag and a click
                // action that calls autoRefresh on the given refresh layout.
                val networkErrorDelegateImpl = NetWorkErrorDelegateImpl(
                    context,
                    baseDelegateInterFace.isShowContent
                ) {
                    pageSmartRefreshLayout.autoRefresh() // 触发刷新控件自动刷新
                }
                if (!baseDelegateInterFace.isShowContent) {
                    // 触发了网络异常逻辑
                    emptyView = networkErrorDelegateImpl.view
                    emptyView?.isClickable = true
                    addView(emptyView)
                    children.firstOrNull()?.visibility = View.INVISIBLE
                }
                return
            }
        }
        if (!baseDelegateInterFace.isShowContent) {
            // 触发正常逻辑
            emptyView = baseDelegateInterFace.view
            emptyView?.isClickable = true
            addView(emptyView)
            children.firstOrNull()?.visibility = View.INVISIBLE
        }
    }


    /**
     * Drops the held text views and the refresh callback when detached. The status view stays
     * referenced so a later bind can remove it.
     */
    override fun onDetachedFromWindow() {
        imageTextView = null
        refreshTextView = null
        onRefresh = null
        super.onDetachedFromWindow()
    }

}
