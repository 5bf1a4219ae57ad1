/*
 * Extension helpers for Android screens: hiding the soft keyboard, sizing drawables, masking phone
 * numbers, building JSON request bodies, styling a pull-to-refresh header, limiting decimal input,
 * switching system bars, animating height and rotation, and paging or truncating data. Each
 * function is standalone and keeps no shared state. The exception is paging: nextPage and
 * currentPage both call averageAssignFixLength, so all three must agree on how a list is cut into
 * pages.
 */
@file:JvmName("BaseExtKt")

package com.module.basemvvm.ktx

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.base.component.service.ServiceManager
import com.seldenia.base.widget.BBClassicsHeader
import com.module.basemvvm.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import java.lang.ref.WeakReference
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

// Some callers pass the activity or fragment as the argument instead of calling the extension.
@JvmName("hideSoftKeyboardOf")
fun hideSoftKeyboard(activity: Activity) = activity.hideSoftKeyboard()

/**
 * The two JvmName annotations give these overloads distinct JVM names, so they do not clash with
 * the extension functions below when compiled to static methods.
 */
@JvmName("hideSoftKeyboardOfFragment")
fun hideSoftKeyboard(fragment: Fragment) = fragment.hideSoftKeyboard()

/**
 * 隐藏软键盘
 */
fun Activity.hideSoftKeyboard() {
    // Nothing happens when no view in the window has focus, because the input method needs a
    // window token to close.
    this.currentFocus?.let {
        val inputManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        it.post {
            // The hide call is posted to the focused view's queue, so it runs after the work
            // already pending on the UI thread; flag 0 means no extra hide options.
            run {
                inputManager?.hideSoftInputFromWindow(it.windowToken, 0)
            }
        }
    }

}

/**
 * 隐藏软键盘
 */
fun Fragment.hideSoftKeyboard() {
    // If the fragment is not attached, activity is null, currentFocus stays null and the function
    // returns without doing anything.
    val currentFocus =  activity?.let { this.activity?.currentFocus }
    currentFocus?.let { currentFocus ->
        val inputManager =
            activity?.let { this.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) } as InputMethodManager?
        currentFocus.post {
            run {
                inputManager?.hideSoftInputFromWindow(currentFocus.windowToken, 0)
            }
        }
    }

}

/**
 * 重绘图片大小
 */
fun Drawable?.build(width: Int? = null, height: Int? = null): Drawable? {
    if (this == null) {
        return null
    }

    // A missing width falls back to intrinsicWidth, but a missing height falls back to
    // minimumHeight. The bounds are set on the drawable itself, so the same instance is changed
    // and returned.
    this.setBounds(0, 0, width ?: this.intrinsicWidth, height ?: this.minimumHeight)

    return this
}

/** The same for a drawable that is there: the drawable itself comes back, never null. */
@JvmName("buildDrawable")
fun Drawable.build(width: Int? = null, height: Int? = null): Drawable {
    this.setBounds(0, 0, width ?: this.intrinsicWidth, height ?: this.minimumHeight)
    return this
}

fun String?.getSafePhone(): String {
    // Only strings of exactly 11 characters are masked; null, empty or any other length gives an
    // empty string.
    return if (this.isNullOrEmpty() || this.length != 11) {
        ""
    } else {
        // Characters 3 to 6 are replaced, for example "12345678901" becomes "123****8901".
        replaceRange(3, 7, "****").toString()
    }
}



/**
 * Sends the string as the body with the JSON media type in UTF-8, using OkHttp's
 * String.toRequestBody.
 */
fun String.toRequestBody() =
    this.toRequestBody("application/json;charset=utf-8".toMediaType())

/**
 * 获取全局context
 */
val appContext get() = ServiceManager.instant.appContext


/**
 * The dark mode header uses the cl_fd5b20 color as primary and background with a white arrow.
 * Otherwise the header is transparent with cl_999 accent and arrow. The arrow, sizes and hidden
 * last-refresh time are the same in both modes.
 */
fun SmartRefreshLayout.addHeader(isDarkMode: Boolean = true) {
    val header = BBClassicsHeader(this.context)
    if(isDarkMode) {
         header
            .setSpinnerStyle(SpinnerStyle.Translate).setPrimaryColorId(R.color.cl_fd5b20).setAccentColorId(
                R.color.white)
            .setArrowResource(R.drawable.icon_pull_to_refresh)
            .setDrawableArrowSize(24f)
            .setDrawableProgressSize(15f)
            .setTextSizeTitle(13f)
            .setDrawableMarginRight(12f)
    .setEnableLastTime(false)
        // The arrow tint is set on the view after the builder chain, so it overrides whatever
        // color the arrow resource carries.
        header.arrowView.setColorFilter(Color.WHITE)
        header.setBackgroundResource(R.color.cl_fd5b20)
    }else{
         header
            .setSpinnerStyle(SpinnerStyle.Translate).setPrimaryColorId(R.color.cl_transparent).setAccentColorId(
                R.color.cl_999)
            .setArrowResource(R.drawable.icon_pull_to_refresh)
            .setDrawableArrowSize(24f)
            .setDrawableProgressSize(15f)
            .setTextSizeTitle(13f)
            .setDrawableMarginRight(12f)
            .setEnableLastTime(false)
        header.arrowView.setColorFilter( context.resources.getColor(R.color.cl_999))
        header.setBackgroundResource(R.color.cl_transparent)
    }

    // The header is only installed after it is fully styled; each call makes and sets a new
    // header.
    this.setRefreshHeader(header)
}

/**
 * 小数点后位数不超过digits；支持删除
 */
fun EditText.addNumberTextWatch(digits: Int=2) {
    // The watcher reaches the field only through a weak reference; once it is cleared, the setText
    // and setSelection calls are skipped.
    val editText = WeakReference<EditText>(this)
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
        // Calling setText here fires this same callback again; on that pass the text is already
        // corrected, so no more changes follow.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            var s = s
            if (s.toString().contains(".")) {
                // Counts the characters after the first dot. With digits 2, "1.234" has 3 after
                // the dot and is cut to "1.23", with the cursor placed at the end.
                if (s.length - 1 - s.toString().indexOf(".") > digits) {
                    s = s.toString().subSequence(
                        0,
                        s.toString().indexOf(".") + (digits + 1)
                    )
                    editText.get()?.setText(s)
                    editText.get()?.setSelection(s.length)
                }
            }
            //判断当前输入的是不是"."
            if (s.toString().trim { it <= ' ' } == ".") {
                // A lone "." becomes "0." and the cursor goes after the dot, at index 2.
                s = "0$s"
                editText.get()?.setText(s)
                editText.get()?.setSelection(2)
            }
            if (s.toString().startsWith("0")) {
                if (s.toString().trim { it <= ' ' }.length > 1) {
                    val value = s.toString().substring(1, 2)
                    // A leading zero followed by anything but a dot keeps only the zero, so "05"
                    // becomes "0"; "0.5" is left alone.
                    if (value != ".") {
                        editText.get()?.setText(s.subSequence(0, 1))
                        editText.get()?.setSelection(1)
                    }
                }
            }
        }

    })
}

/**
 *  显示系统栏
 */
fun Activity.showSystemUI() {
    // Keeps the bars visible but lets content lay out behind the status and navigation bars. The
    // whole flag value is replaced, not merged.
    this.window.decorView.systemUiVisibility =
        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
}

/**
 * 隐藏系统栏
 */
fun Activity.hideSystemUI() {
    // The same layout flags as showSystemUI, plus HIDE_NAVIGATION and FULLSCREEN, which hide both
    // bars.
    this.window.decorView.systemUiVisibility =
        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)
}


/**
 * 使用ValueAnimator进行折叠或者展开动画
 */
fun View.startFoldExpandAnime(beforeHeight: Int, callback: () -> Unit = {}) {
    // Animates the view's height from its current value to beforeHeight. Reassigning layoutParams
    // on each frame makes the view lay out again.
    val animator = ValueAnimator.ofInt(this.height, beforeHeight)
    animator.addUpdateListener {
        val layoutParams = this.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = it.animatedValue as Int
        // The callback runs on the frame that reaches the target, before that frame's params are
        // applied.
        if (it.animatedValue as Int == beforeHeight) {
            callback()
        }
        this.layoutParams = layoutParams
    }
    animator.start()
}

/**
 * 扩展旋转动画
 */
fun View.startRotationAnime(before: Int, callback: () -> Unit = {}) {
    // The start angle is the current rotation cut to a whole number, so 45.7 degrees starts from
    // 45.
    val animator = ValueAnimator.ofInt(this.rotation.toInt(), before)
    animator.addUpdateListener {
        val layoutParams = this.layoutParams as ViewGroup.LayoutParams
        this.rotation = (it.animatedValue as Int).toFloat()

        this.layoutParams = layoutParams
        if (it.animatedValue as Int == before) {
            callback()
        }
    }
    animator.start()
}

/**
 * Wraps around: with 5 items and max 2 the pages are [0,1], [2,3] and [4]. Index 2 leads to 0, and
 * the callback gets that new index.
 */
fun <T> List<T>.nextPage(currentIndex: Int, max: Int, callback: (index: Int) -> Unit): List<T> {

    val splitList = this.averageAssignFixLength(max)

    val nextIndex = (currentIndex + 1) % splitList.size

    val nextPageList = splitList[nextIndex]

    callback(nextIndex)
    return nextPageList
}

fun <T> List<T>.currentPage(currentIndex: Int, max: Int): List<T> {

    val splitList = this.averageAssignFixLength(max)

    // An index outside the page count throws IndexOutOfBoundsException.
    return splitList[currentIndex]
}


/**
 * 平均分配固定长度
 * @param splitItemNum 每组的个数(最后一组有可能不足splitItemNum)
 */

fun <T> List<T>.averageAssignFixLength(splitItemNum:Int): List<List<T>> {

    val destList = ArrayList<List<T>>()
    // A list no longer than one page, including an empty list, becomes a single group holding the
    // list itself.
    if (this.size <= splitItemNum) {
        //数据源的个数不超过每组的个数，那么直接把源数据添加到新的集合中即可
        destList.add(this)
    } else {
        // Rounds the page count up: size 5 with 2 per page gives 3.
        val groupNum = if (this.size % splitItemNum == 0) this.size / splitItemNum else this.size / splitItemNum + 1
        // Runs one step past the last group; that step matches neither branch and adds nothing.
        // The groups are subList views backed by the source list.
        for (i in 0..groupNum) {
            if (i < groupNum - 1) {
                destList.add(this.subList(i * splitItemNum, (i + 1) * splitItemNum))
            } else if(i == groupNum -1){
                //最后一组
                destList.add(this.subList(i * splitItemNum, this.size))
            }
        }
    }
    return destList
}

/**
 * The suffix is added on top of max characters, so "abcdef" with max 3 gives "abc...", six
 * characters long.
 */
fun String.takeEllipsizeEnd(max: Int,endStr: String="..."): String{
    return if(this.length>max){
        return this.take(max) + endStr
    }else{
        this
    }
}
