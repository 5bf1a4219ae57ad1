/*
 * Shows a bottom popup where the user picks a two-level area, first a top-level entry and then one
 * of its children, with a single wheel picker. The tab layout switches which level the wheel
 * lists. Both levels share the same adapter and backing list, which are refilled on each tab
 * change. The wheel listener records the pick for the level currently shown. Submit is disabled
 * after a top-level pick and re-enabled after a child pick, and it passes the chosen child's code
 * and name to the callback.
 */
package com.calrafen.module_main.v5.used_car.widget

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.calrafen.module_main.R
import com.google.android.material.tabs.TabLayout
import com.seldenia.base.bean.QueryAreaForTwoLevelResult
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.wheelpicker.PickOption
import com.wheelpicker.SingleTextWheelPicker
import com.wheelpicker.widget.IPickerView
import com.wheelpicker.widget.TextWheelPickerAdapter
import java.util.concurrent.atomic.AtomicBoolean

class UsedCarRegistrationCityPickView(
    context: Context,
    private val data: QueryAreaForTwoLevelResult,
    private val callback: (code: String, name: String) -> Unit
) : BottomPopupView(context) {

    companion object {
        /**
         * Builds the popup over the top activity with height capped at 350dp and
         * destroy-on-dismiss turned off; the caller still has to show the returned popup.
         */
        fun build(
            data: QueryAreaForTwoLevelResult,
            callback: (code: String, name: String) -> Unit
        ): BasePopupView {
            return XPopup
                .Builder(ActivityUtils.getTopActivity())
                .isDestroyOnDismiss(false)
                .hasStatusBarShadow(false)
                .maxHeight(SizeUtils.dp2px(350f))
                .asCustom(UsedCarRegistrationCityPickView(ActivityUtils.getTopActivity(), data, callback))
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.widget_used_car_registration_city_pick_view
    }

    /**
     * Names of the chosen top-level and child entries; these are used to restore the wheel
     * position when the tabs switch.
     */
    private var cityPick: String? = null
    private var areaPick: String? = null
    /**
     * The chosen child object that submit reports; it is set only when a second-level item is
     * picked.
     */
    private var area: QueryAreaForTwoLevelResult.Item.Children? = null

    private var mSingleTextWheelPicker: SingleTextWheelPicker? = null
    private val adapter: TextWheelPickerAdapter<String> by lazy {
        TextWheelPickerAdapter(ArrayList())
    }
    private val option: PickOption by lazy {
        PickOption.getPickDefaultOptionBuilder(context).build()
    }

    /**
     * Single backing list for both levels; it is cleared and refilled, then handed to the adapter
     * again through setData.
     */
    private val list by lazy {
        arrayListOf<String>()
    }

    /**
     * True while the wheel lists top-level names. The tab listener writes it and the wheel
     * listener reads it to decide which pick a chosen value is.
     */
    private val isCityPick = AtomicBoolean(true)

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvCancel)?.setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvSubmit)?.setOnClickListener {
            // Sends the child's code and name, or empty strings if no child has been set.
            callback((area?.areaCode ?: "").toString(), area?.areaName ?: "")
            dismiss()
        }

        findViewById<SingleTextWheelPicker>(R.id.mSingleTextWheelPicker)?.also { it ->
            it.setAdapter(adapter)
            setPickViewStyle(it, option)
            mSingleTextWheelPicker = it
        }

        list.clear()
        list.addAll(data.map { it.areaName ?: "" })
        adapter.setData(list)
        // Restores the previous top-level pick. When there is none or it is not in data, indexOf
        // gives -1 and the wheel starts at 0.
        val index = data.map { it.areaName ?: "" }.indexOf(cityPick.toString())
        mSingleTextWheelPicker?.setCurrentItem(if (index > -1) index else 0)

        mSingleTextWheelPicker?.setOnWheelPickedListener { picker, position, value, isChoose ->
            if (isChoose) {
                // A new top-level pick clears the child pick and disables submit, so a child must
                // be chosen again before confirming.
                if (isCityPick.get()) {
                    cityPick = value as String?
                    areaPick = null
                    findViewById<TabLayout>(R.id.mTabLayout)?.getTabAt(0)?.setText(cityPick ?: "选择省市")
                    findViewById<TabLayout>(R.id.mTabLayout)?.getTabAt(1)?.setText("选择城市")
                    findViewById<TextView>(R.id.tvSubmit)?.let { submit ->
                        submit.post {
                            submit.setTextColor(Color.parseColor("#ffcacaca"))
                            submit.isEnabled = false
                        }
                    }
                } else {
                    areaPick = value as String?
                    findViewById<TabLayout>(R.id.mTabLayout)?.getTabAt(1)?.setText(areaPick ?: "选择城市")
                    // Position indexes the matching entry's children directly. This works because
                    // the second tab fills list from the same children in the same order, so
                    // position 2 is the third child.
                    area = data.filter { it.areaName != null && it.areaName == cityPick }.firstOrNull()?.children?.get(position)
                    findViewById<TextView>(R.id.tvSubmit)?.let { submit ->
                        submit.post {
                            submit.setTextColor(context.resources.getColor(R.color.cl_fd5b20))
                            submit.isEnabled = true
                        }
                    }
                }
            }
        }
        findViewById<TabLayout>(R.id.mTabLayout)?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Each tab change rebuilds list for that level and reselects the remembered pick,
                // falling back to 0.
                when (tab?.position == 0) {
                    true -> {
                        isCityPick.set(true)
                        list.clear()
                        list.addAll(data.map { it.areaName ?: "" })
                        adapter.setData(list)
                        val index = cityPick?.let { data.map { it.areaName ?: "" }.indexOf(it) } ?: 0
                        mSingleTextWheelPicker?.setCurrentItem(if (index > -1) index else 0)
                    }
                    false -> {
                        isCityPick.set(false)
                        list.clear()
                        // If no top-level pick matches, the list is empty.
                        list.addAll(data.filter { it.areaName != null && it.areaName == cityPick }.firstOrNull()?.children.orEmpty().map { it?.areaName ?: "" })
                        adapter.setData(list)
                        val index = areaPick?.let { list.indexOf(it) } ?: 0
                        mSingleTextWheelPicker?.setCurrentItem(if (index > -1) index else 0)
                    }
                }
            }

        })
    }

    /**
     * Copies the visual settings of the default PickOption onto the wheel; onCreate calls it once,
     * before any data is loaded.
     */
    private fun setPickViewStyle(pickerView: IPickerView, option: PickOption) {
        pickerView.asView().setBackgroundColor(option.backgroundColor)
        pickerView.asView().setPadding(0, option.verPadding, 0, option.verPadding)
        pickerView.setTextColor(option.itemTextColor)
        pickerView.setVisibleItemCount(option.visibleItemCount)
        pickerView.setTextSize(option.itemTextSize)
        pickerView.setItemSpace(option.itemSpace)
        pickerView.setLineColor(option.itemLineColor)
        pickerView.setLineWidth(option.itemLineWidth)
        pickerView.setShadow(option.shadowGravity, option.shadowFactor)
        pickerView.setScrollMoveFactor(option.fingerMoveFactor)
        pickerView.setScrollAnimFactor(option.flingAnimFactor)
        pickerView.setScrollOverOffset(option.overScrollOffset)
    }
}
