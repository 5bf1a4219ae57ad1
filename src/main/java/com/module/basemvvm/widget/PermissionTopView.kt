/*
 * Shows a banner asking for location permission and tells the caller through a callback whether
 * permission is held. Inflating the layout in init wires the close icon, which only hides the
 * banner. bindPermission then sets visibility from PermissionUtil and, while permission is
 * missing, lets the switch text start a request whose result hides or keeps the banner.
 */
package com.module.basemvvm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.seldenia.base.R
import com.module.basemvvm.util.PermissionUtil

/**
 * @Description: 提示定位权限的View
 */
class PermissionTopView @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null) : RelativeLayout(context, attrs) {

	private var tvPermissionTip : TextView? = null
	private var tvPermissionTip2 : TextView? = null
	private var tvSwitch : TextView? = null
	private var ivClose : ImageView? = null

	init {
		initView(context)
	}

	private fun initView(context : Context) {
		LayoutInflater.from(context).inflate(R.layout.permission_top_view, this)
		tvPermissionTip = findViewById(R.id.tvPermissionTip)
		tvPermissionTip2 = findViewById(R.id.tvPermissionTip2)
		tvSwitch = findViewById(R.id.tvSwitch)
		ivClose = findViewById(R.id.ivClose)
		ivClose?.setOnClickListener { visibility = GONE }
	}

	/**
	 * The callback fires at once with the current state, then again with true or false each time a
	 * request started from tvSwitch finishes.
	 */
	fun bindPermission(callback : (Boolean) -> Unit) {
		val hasPermission = PermissionUtil.hasLocationPermission()
		if (hasPermission) {
			visibility = GONE
			callback.invoke(true)
		} else {
			visibility = VISIBLE
			// Each call replaces the earlier click listener, so only the latest callback gets
			// request results.
			tvSwitch?.setOnClickListener {
				PermissionUtil.requestLocationPermission(javaClass.simpleName) {
					if (PermissionUtil.hasLocationPermission()) {
						visibility = GONE
						callback.invoke(true)
					} else {
						visibility = VISIBLE
						callback.invoke(false)
					}
				}
			}
			callback.invoke(false)
		}
	}
}
