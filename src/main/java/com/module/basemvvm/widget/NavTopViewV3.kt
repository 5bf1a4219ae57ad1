/*
 * Shows a configurable banner with an icon, a text and a colored button, throttled per
 * caller-supplied key. config stores all display state and calls show at once. show checks the
 * cached last-show time for that key against nextShowGap, or 24 hours when it is null, then saves
 * the new time, applies text, icon and color, and optionally schedules a 30-second auto-hide. A
 * button click forwards to the supplied listener and then hides the view. Only config sets the
 * fields, so calling show first displays the defaults.
 */
package com.module.basemvvm.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.flyco.roundview.RoundTextView
import com.seldenia.base.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Description: <NavTopViewV3> 没有业务，只负责展示内容且是按钮添加监听即可
 */
class NavTopViewV3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     * When true, show schedules a hide after 30 seconds; when false, the banner stays until hide
     * or a click.
     */
    private var autoDismiss: Boolean = true

    /**
     * 切换按钮颜色
     */
    private var switchColor = "#FD5B20"

    /**
     * 切换按钮文字
     */
    private var switchString = "切换"

    /**
     * 内容文字
     */
    private var contentString = ""

    /**
     * 内容前icon
     */
    private var contentIcon: Drawable? = null

    private var onSwitchBtnClickListener: View.OnClickListener? = null
    private var saveKey: String? = null
    /**
     * Milliseconds; null falls back to 24 hours in getMinTimeInterval.
     */
    private var nextShowGap: Long? = null // 下次显示间隔

    private var tvSwitch: RoundTextView? = null
    private var tvLocationTip: TextView? = null
    private var hideJob: Job? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.nav_top_view, this)
        tvLocationTip = findViewById(R.id.tvLocationTip)
        tvSwitch = findViewById(R.id.tvSwitch)
        tvSwitch?.setOnClickListener {
            // The listener runs before hiding; with a null listener the click only hides the view.
            onSwitchBtnClickListener?.onClick(it)
            visibility = GONE
        }
        // Starts hidden until config or show makes it visible.
        visibility = GONE
    }

    /**
     * 上次显示时间key
     * @param autoDismiss 是否自动消失
     * @param nextShowGap 下次显示间隔
     */
    fun config(
        saveKey: String,
        contentString: String,
        contentIcon: Drawable?,
        switchString: String,
        switchColor: String,
        autoDismiss: Boolean,
        nextShowGap: Long?,
        onSwitchBtnClickListener: View.OnClickListener?
    ) {
        this.saveKey = saveKey
        this.contentString = contentString
        this.contentIcon = contentIcon
        this.switchString = switchString
        this.switchColor = switchColor
        this.autoDismiss = autoDismiss
        this.nextShowGap = nextShowGap
        this.onSwitchBtnClickListener = onSwitchBtnClickListener
        // The throttle still applies, so config may store the values without showing anything.
        show()
    }

    fun show() {
        if (!isCanShowViewByTimeDiff()) return
        saveLastShowTime()
        visibility = VISIBLE
        // setCompoundDrawables uses the drawable's bounds as given, so contentIcon needs its
        // bounds set beforehand.
        tvLocationTip?.setCompoundDrawables(contentIcon, null, null, null)
        tvLocationTip?.text = contentString
        tvSwitch?.text = switchString
        // Color.parseColor throws IllegalArgumentException on an unparseable string, so
        // switchColor must look like the default "#FD5B20".
        tvSwitch?.delegate?.setBackgroundColor(Color.parseColor(switchColor))
        // Cancels any timer from an earlier show so it cannot hide the newly applied content
        // early.
        hideJob?.cancel()
        if (autoDismiss) {
            // 30 秒后自动隐藏
            hideJob = (ActivityUtils.getTopActivity() as FragmentActivity).lifecycleScope.launch {
                delay(30000L)
                visibility = GONE
            }.apply {
                start()
            }
        } else {
            // Dropping the reference leaves hide with nothing to cancel.
            hideJob = null
        }
    }

    fun hide() {
        visibility = GONE
        hideJob?.cancel()
    }

    private fun saveLastShowTime() {
        // Each configuration stores its time under a key of its own saveKey. A null or empty
        // saveKey stores nothing.
        saveKey?.takeIf { it.isNotEmpty() }?.let {
            ServiceManager.getInstant().CacheService?.set(
                "NavTopViewV3LastShowTime$it",
                System.currentTimeMillis().toString()
            )
        }
    }

    private fun getLastShowTime(): Long? {
        return try {
            // A null or empty saveKey yields null, so the banner is never throttled and shows on
            // every call.
            saveKey?.takeIf { it.isNotEmpty() }?.let {
                ServiceManager.getInstant().CacheService?.getString("NavTopViewV3LastShowTime$it")
                    ?.toLongOrNull()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * With nextShowGap 3600000, the banner can reappear once more than an hour has passed.
     */
    fun getMinTimeInterval(): Long = nextShowGap ?: 86400000L

    fun isCanShowViewByTimeDiff(): Boolean {
        val lastShowTime = getLastShowTime() ?: return true
        val currentTime = System.currentTimeMillis()
        // Strictly greater: an elapsed time exactly equal to the interval still blocks showing.
        return currentTime - lastShowTime > getMinTimeInterval()
    }
}
