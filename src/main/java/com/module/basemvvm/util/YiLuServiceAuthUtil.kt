/*
 * Puts a one-time consent dialog in front of a configured URL. If isAuthed() is true, start()
 * opens the URL directly. Otherwise it shows a dialog with a web view, terms text, a checkbox that
 * enables the agree button, and agree and decline buttons. Agreeing opens the URL and stores
 * consent in isAuthedLiveData and in the "isAuthed" key of the "YiLuServiceAuth" preferences, so
 * later calls skip the dialog. Declining only closes the dialog, and either button clears the
 * WeakReference field.
 */
package com.module.basemvvm.util

import android.app.AlertDialog
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.seldenia.base.api.url.URLConstant
import com.seldenia.base.manager.Infos
import com.module.basemvvm.R
import com.module.basemvvm.widget.ExWebView
import java.lang.ref.WeakReference

class YiLuServiceAuthUtil {
    /**
     * A non-null referent means a dialog is already showing, and start() then returns early so a
     * second one is not stacked.
     */
    private var dialog: WeakReference<AlertDialog>? = null
    /**
     * Seeded from the stored flag on first access, so observers start with the persisted state.
     */
    val isAuthedLiveData: MutableLiveData<Boolean> by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        MutableLiveData(SPUtils.getInstance("YiLuServiceAuth").getBoolean("isAuthed", false))
    }

    companion object {

        @get:JvmName("instant")
        val instant: YiLuServiceAuthUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            YiLuServiceAuthUtil()
        }

        // Callers ask for the shared instance as getInstant().
        fun getInstant(): YiLuServiceAuthUtil = instant
    }

    /**
     * Opens the value of the first entry in config group "10094" through the H5 route service; a
     * missing or empty list shows a toast instead.
     */
    private fun openUrl() {
        val list =
            Infos.getConfigAllData()["10094"]
        if (list.isNullOrEmpty()) {
            ToastUtils.showShort("未找到配置数据")
        } else {
            list.firstOrNull()?.let {
                ServiceManager.instant.H5RouteService?.openYiLuUrl(it.value)
            }
        }
    }

    fun start() {
        if (isAuthed()) {
            openUrl()
        } else {
            if (dialog?.get() != null) return
            // With no app context, nothing is shown and start() returns quietly.
            ServiceManager.instant.appContext?.let {
                val click = it.resources.getColor(R.color.cl_333)

                val contentView =
                    LayoutInflater.from(it).inflate(
                        R.layout.module_base_mvvm_yilu_service_auth_layout,
                        null,
                        false
                    )
                contentView.findViewById<ExWebView>(R.id.webView)?.let { v ->
                    v.bind(null, null)
                    v.loadUrl(URLConstant.yiLuServerAuthDialog)
                }
                contentView.findViewById<TextView>(R.id.tv_content)?.let { v ->
                    SpanUtils.with(v).append("您在使用学时产品或服务前，请认真阅读并充分理解以下用户条款。当您同意相关条款，并开始使用产品或服务，即表示您已经理解并同意相关条款，该条款将构成对您具有的法律约束力文件，主要包含以下内容：").setForegroundColor(click).create()
                }
                // Agree runs openUrl before setAuthed. The checkbox only toggles the button's
                // enabled state, so its starting state comes from the layout.
                contentView?.findViewById<TextView>(R.id.tv_agree)?.let { v ->
                    v.setOnClickListener {
                        openUrl()
                        setAuthed()
                        dialog?.get()?.dismiss()
                        dialog = null
                    }
                    contentView.findViewById<CheckBox>(R.id.check_box)?.let { checkBox ->
                        checkBox.setOnCheckedChangeListener { _, isChecked ->
                            v.isEnabled = isChecked
                        }
                    }
                }

                contentView?.findViewById<TextView>(R.id.tv_decline)?.let { v ->
                    v.setOnClickListener {
                        dialog?.get()?.dismiss()
                        dialog = null
                    }
                }
                // Built on the top activity rather than the app context used for inflation.
                dialog = (WeakReference(
                    AlertDialog.Builder(ActivityUtils.getTopActivity())
                        .setView(contentView).create()
                ))
                dialog?.get()?.also { d ->
                    d.show()
                    // Not cancelable, so only the agree and decline buttons close the dialog.
                    d.setCancelable(false)
                    d.window?.setBackgroundDrawableResource(R.drawable.drawable_white_radius_12)
                    d.window?.decorView?.layoutParams
                    // Width is the screen width minus 56 dp. Height is the screen height divided
                    // by 4 and then multiplied by 3 in integer math, so 2000 px gives 1500.
                    d.window?.setLayout(
                        ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(56f),
                        ScreenUtils.getAppScreenHeight() / 4 * 3
                    )
                }

            }
        }
    }


    /**
     * Uses the LiveData value and reads preferences only while that value is null.
     */
    fun isAuthed() = isAuthedLiveData.value ?: SPUtils.getInstance("YiLuServiceAuth").getBoolean("isAuthed", false)
    private fun setAuthed() {
        // postValue allows this to be called off the main thread, and the preference write keeps
        // the flag across restarts.
        isAuthedLiveData.postValue(true)
        SPUtils.getInstance("YiLuServiceAuth").put("isAuthed", true)
    }
}
