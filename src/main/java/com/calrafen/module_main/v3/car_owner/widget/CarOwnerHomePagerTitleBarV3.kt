package com.calrafen.module_main.v3.car_owner.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IDropMenuService
import com.blankj.utilcode.util.ActivityUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.msg.CarOwnerIMMessageActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.manager.Infos
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.ktx.build
import com.module.basemvvm.widget.TitleBar
import com.module.basemvvm.widget.titleBar.ViewDelegate
import com.module.basemvvm.util.PermissionUtil

import kotlin.LazyThreadSafetyMode

class CarOwnerHomePagerTitleBarV3(context: Context,attr: AttributeSet?= null) :TitleBar(context, attr) {

    private val drawableUp: Drawable by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        context.resources.getDrawable(R.drawable.ic_arrow_down_city_pick_expend_v3).build()!!
    }

   internal val drawableDown: Drawable by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        context.resources.getDrawable(R.drawable.ic_arrow_down_city_pick_v3).build()!!
    }

    private var view: View? = null

    // Any post on "switchSelectCity" refreshes the label. The payload is ignored and
    // the name is reread, falling back to "定位中" when LocationService is absent.
    // Registered while this title bar is attached to a window.
    private val switchSelectCityObserver = Observer<String> {
        view?.post {
            view?.findViewById<TextView>(R.id.tvCitySelect)?.apply {
                text = ServiceManager.instant.LocationService?.selectedCityName?:"定位中"
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LiveEventBus.get("switchSelectCity", String::class.java)?.observeForever(switchSelectCityObserver)
    }

    override fun onDetachedFromWindow() {
        LiveEventBus.get("switchSelectCity", String::class.java)?.removeObserver(switchSelectCityObserver)
        super.onDetachedFromWindow()
    }

    /**
     * There is no left, middle or right delegate. All content comes from initCustomView.
     */
    override fun initLeftView(): ViewDelegate? {
        return null
    }

    override fun initMidView(): ViewDelegate? {
        return null
    }

    override fun initRightView(): ViewDelegate? {
        return null
    }

    override fun initCustomView(): View? {
        // Inflated without a parent, so it has no layout params until they are set below: full
        // width, content height.
        view = View.inflate(context, R.layout.widget_home_page_car_owner_title_bar_v3, null)
        view?.let {
            it.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            initCitySelectView(it)
            initMessageView(it)
        }

        return view
    }

    private fun initCitySelectView(view: View?){
        view?.run {
            val tvSelectCity = view.findViewById<TextView>(R.id.tvCitySelect)
            tvSelectCity?.run {
                setOnClickListener {
                    // Show the expanded arrow while the city menu is open. It is switched back to
                    // the collapsed arrow in onSelect, even when no city is applied.
                    setCompoundDrawables(null, null, drawableUp, null)
                    ServiceManager.instant.DropMenuService?.showSelectCity(this@CarOwnerHomePagerTitleBarV3,object : IDropMenuService.IDropMenuSelectCallBack {
                        override fun onSelect(key: String, value: String?, tipsText: String?) {
                            // The label changes only when both value and tipsText are present.
                            if (value != null && tipsText != null) {
                                text = tipsText

                                val selectedIsCurrentLocationCity =
                                    ServiceManager.instant.LocationService?.selectedIsCurrentLocationCity()
                                if(PermissionUtil.hasLocationPermission()){
                                    // Posts true only when the service reports that the chosen
                                    // city is not the located one. A missing LocationService gives
                                    // null, which posts false. Nothing is posted without location
                                    // permission.
                                    ServiceManager.instant.PopupService?.showSelectLocationCityTipsLiveData?.postValue(selectedIsCurrentLocationCity == false)
                                }

                            }
                            setCompoundDrawables(null, null, drawableDown, null)
                        }
                    })
                }
                ServiceManager.instant.LocationService?.apply {
                    (ActivityUtils.getActivityByContext(context) as FragmentActivity).apply {
                        observer(this) {
                            // Only when no city is selected yet, adopt the configured area whose
                            // code matches the located area code. The second find repeats the same
                            // lookup, so selectedCity is that same area. The event then refreshes
                            // the label.
                            if (selectedCityName.isEmpty()) {
                                //定位城市
                                val locateCity = Infos.getConfigAreaData().find {
                                    isOneCity(
                                        it.areaCode.toString(),
                                        locateCityAreaCode
                                    )
                                }
                                locateCity?.apply {
                                    //系统配置的城市列表
                                    DataCenter.instant.systemConfig.city.selectedCity.value =
                                        Infos.getConfigAreaData().find {
                                            isOneCity(
                                                it.areaCode.toString(),
                                                locateCityAreaCode
                                            )
                                        }
                                    ServiceManager.instant.LocationService?.setSelectedCity(
                                        areaName,
                                        areaCode.toString()
                                    )

                                    LiveEventBus.get("switchSelectCity", String::class.java)
                                        .post("")
                                }
                            }
                        }
                    }
                }

            }
        }

        // Runs the same fallback once right away, instead of waiting for the observer to fire.
        ServiceManager.instant.LocationService?.apply {
            if (selectedCityName.isEmpty()) {
                //定位城市
                val locateCity = Infos.getConfigAreaData().find {
                    isOneCity(
                        it.areaCode.toString(),
                        locateCityAreaCode
                    )
                }
                locateCity?.apply {
                    //系统配置的城市列表
                    DataCenter.instant.systemConfig.city.selectedCity.value =
                        Infos.getConfigAreaData().find {
                            isOneCity(
                                it.areaCode.toString(),
                                locateCityAreaCode
                            )
                        }
                    ServiceManager.instant.LocationService?.setSelectedCity(
                        areaName,
                        areaCode.toString()
                    )

                    LiveEventBus.get("switchSelectCity", String::class.java)
                        .post("")
                }
            }
        }
        // Deferred to the UI thread, after the view is attached.
        view?.post {
            ServiceManager.instant.LocationService?.selectedCityName.apply {
                view?.findViewById<TextView>(R.id.tvCitySelect)?.text =
                    this ?: "定位中"
            }
        }
    }

    private fun initMessageView(view: View?){
        view?.run {
            val layoutMessage = view.findViewById<RelativeLayout>(R.id.layoutMessage)
            layoutMessage?.run {
                setOnClickListener {
                    ActivityUtils.startActivity(
                        CarOwnerIMMessageActivity::class.java
                    )
                }
            }
        }
    }

    /**
     * A count of 0 hides the badge, 1 to 99 shows the number, and 100 or more shows "99+".
     * Negative counts take the numeric branch. Calls before initCustomView do nothing.
     */
    fun updateMessageCount(newCount:Int){
        view?.findViewById<TextView>(R.id.tvMessageCount)?.run {

            if(newCount==0){
                visibility=View.GONE
                return

            }

            if(newCount<100){
                text=newCount.toString()
                visibility=View.VISIBLE
            }else{
                text="99+"
                visibility=View.VISIBLE
            }
        }
    }



}
