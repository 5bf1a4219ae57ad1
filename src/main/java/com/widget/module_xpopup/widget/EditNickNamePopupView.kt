/*
 * Shows a centered dialog where the user types a new nickname. Confirm shows a loading indicator
 * and passes the trimmed text to requestEditNickName, while Cancel only dismisses. The request
 * runs on the top activity's lifecycleScope and posts the name as a JSON body on the IO
 * dispatcher. Only a zero result code dismisses the dialog and then stores the name in shared
 * preferences and the account service. The loading indicator is turned off on every exit path.
 */
package com.widget.module_xpopup.widget

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.util.SharedPreferencesUtils
import com.lxj.xpopup.core.CenterPopupView
import com.module.basemvvm.ktx.toRequestBody
import com.widget.module_xpopup.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditNickNamePopupView(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.widget_module_xpopup_edit_nick_name
    }

    override fun onCreate() {
        super.onCreate()
        ServiceManager.instant.InitService?.setViewGray(this)
        val etInputNickName = findViewById<EditText>(R.id.etInputNickName)
        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        tvCancel?.setOnClickListener {
            dismiss()
        }
        val tvConfirm = findViewById<TextView>(R.id.tvConfirm)
        // Loading is shown before the input is checked, so requestEditNickName has to hide it
        // again on each early return.
        tvConfirm?.setOnClickListener {
            findViewById<EditText>(R.id.etInputNickName)?.let {
                ServiceManager.instant.PopupService?.loading(true, "修改昵称中")
                requestEditNickName(it.text.toString().trim())
            }
        }
    }

    private fun requestEditNickName(nickName: String) {
        if (nickName.isEmpty()) {
            ServiceManager.instant.PopupService?.loading(false)
            ToastUtils.showShort("请输入有效名称")
            return
        }
        // The coroutine is tied to the top activity's lifecycle rather than the popup's, so it is
        // cancelled when that activity is destroyed.
        val activity = ActivityUtils.getTopActivity() as FragmentActivity
        activity.lifecycleScope.launch {
            val result = try {
                withContext(Dispatchers.IO) {
                    val jsonObject: LinkedHashMap<String, String> = LinkedHashMap<String, String>()
                    jsonObject["nickname"] = nickName
                    ApiServiceManager.apiService.updateUserInfo(
                        GsonUtils.toJson(jsonObject).toRequestBody()
                    )
                }
            } catch (e: Exception) {
                ServiceManager.instant.PopupService?.loading(false)
                return@launch
            }
            // A non-zero code leaves the dialog open with the typed text so the user can retry,
            // and only the spinner is hidden below.
            if (result.code == 0) {
                // The preference and account updates run in dismissWith's callback, after the
                // popup has dismissed.
                dismissWith {

                    //正常就是更新成功了
                    SharedPreferencesUtils.setParam(
                        ActivityUtils.getTopActivity() as Context, "name", nickName)
                    ServiceManager.instant.AccountService?.setUserName(nickName)?.update()

                }
            }
            ServiceManager.instant.PopupService?.loading(false)
        }
    }
}
