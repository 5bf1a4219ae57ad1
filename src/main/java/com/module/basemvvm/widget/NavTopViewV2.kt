/*
 * Shows a banner offering to switch to the device's located city, at most once per 24 hours,
 * driven by a boolean LiveData from the popup service while the view is attached. The observer
 * routes true to show and false to hide. show checks the cached last-show timestamp, saves a new
 * one, fills both texts from the located city name with some characters stripped, and schedules a
 * 30-second auto-hide on the top activity's lifecycle scope. Clicking the switch text selects the
 * first configured area matching the located city, posts an event and hides the view.
 */
package com.module.basemvvm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.R
import com.seldenia.base.manager.Infos
import com.module.basemvvm.data.DataCenter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

class NavTopViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private var tvSwitch: TextView? = null
    private var tvLocationTip: TextView? = null
    private var hideJob: Job? = null
    /**
     * Held as one instance so the exact reference registered on attach can be removed on detach.
     */
    private val locationTipsObserver = Observer<Boolean> {
        if (it) show() else hide()
    }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.nav_top_view, this)
        tvLocationTip = findViewById(R.id.tvLocationTip)
        tvSwitch = findViewById(R.id.tvSwitch)
        tvSwitch?.setOnClickListener {
            // 切换城市
            val city = DataCenter.getInstant().systemConfig.city
            // Receives null when no configured area matches; a null LocationService makes
            // isOneCity null, which fails the == true test, so every area is filtered out.
            city.setSelectedCity(Infos.getConfigAreaData()
                .filter {
                    ServiceManager.getInstant().LocationService?.isOneCity(
                        "${it.areaCode}",
                        ServiceManager.getInstant().LocationService?.locateCityAreaCode.orEmpty()
                    ) == true
                }
                .firstOrNull())
            // Listeners on this key get only the signal, since the posted payload is an empty
            // string.
            LiveEventBus.get("switchSelectCity", String::class.java).post("")
            visibility = GONE
        }
        // Starts hidden until the observer delivers true.
        visibility = GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever is not tied to a lifecycle, so it is paired with removeObserver in
        // onDetachedFromWindow.
        ServiceManager.getInstant().PopupService?.showSelectLocationCityTipsLiveData?.observeForever(locationTipsObserver)
    }

    override fun onDetachedFromWindow() {
        ServiceManager.getInstant().PopupService?.showSelectLocationCityTipsLiveData?.removeObserver(locationTipsObserver)
        super.onDetachedFromWindow()
    }

    fun show() {
        if (!isCanShowViewByTimeDiff()) return
        val locationCityName =
            ServiceManager.getInstant().LocationService?.locateCityName ?: return
        saveLastShowTime()
        visibility = VISIBLE
        tvLocationTip?.text = String.format(
            Locale.getDefault(),
            "定位显示您在%s",
            locationCityName.replace("市", "").replace("省", "").replace("区", "")
        )
        tvSwitch?.text = String.format(
            Locale.getDefault(),
            "切换至%s", locationCityName.replace("市", "").replace("省", "").replace("区", "")
        )
        // 30 秒后自动隐藏
        hideJob = (ActivityUtils.getTopActivity() as? FragmentActivity)?.lifecycleScope?.launch {
            // 30000 ms is 30 seconds. The coroutine runs in the top activity's scope and ends with
            // that activity; if the top activity is not a FragmentActivity, hideJob is null and
            // nothing auto-hides.
            delay(30000L)
            visibility = GONE
        }
        hideJob?.start()
    }

    fun hide() {
        visibility = GONE
        hideJob?.cancel()
    }

    private fun saveLastShowTime() {
        ServiceManager.getInstant().CacheService?.set(
            "NavTopViewV2LastShowTime",
            System.currentTimeMillis().toString()
        )
    }

    private fun getLastShowTime(): Long? {
        return try {
            // A missing key or non-numeric value gives null, which isCanShowViewByTimeDiff treats
            // as never shown.
            ServiceManager.getInstant().CacheService?.getString("NavTopViewV2LastShowTime")?.toLongOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 86400000 ms is 24 hours.
     */
    fun getMinTimeInterval(): Long = 86400000L

    fun isCanShowViewByTimeDiff(): Boolean {
        val lastShowTime = getLastShowTime() ?: return true
        val currentTime = System.currentTimeMillis()
        // The comparison is strict: shown at 0, a check at 86400000 returns false and one at
        // 86400001 returns true.
        return currentTime - lastShowTime > getMinTimeInterval()
    }
}
