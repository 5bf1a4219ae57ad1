/*
 * Declares popup and dialog entry points. They cover a loading indicator, list, rich-text and
 * plain-text popups attached to a view, single- and two-button dialogs, permission prompts, image
 * picking, login and binding flows, and a VIP buy sheet. Most results return through (isSure:
 * Boolean) callbacks. Image picking instead takes IActivityResultCallback, which relays Activity
 * results to an inner handler and receives upload outcomes.
 */
package com.base.component.service.interfaces

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ActivityUtils

interface IPopupService : IBaseService {
    fun loading(isShow: Boolean, content: String? = null)

    /**
     * Each list item is mapped through textBuilder, iconBuilder and clickBuilder; iconBuilder may
     * return null for an item.
     */
    fun <T> showAttach(
        targetView: View,
        maxWidth: Int,
        list: List<T>,
        textBuilder: (T) -> String,
        iconBuilder: (T) -> Int?,
        clickBuilder: (T) -> View.OnClickListener
    )

    /**
     * textBuilder receives the TextView itself, so the caller fills in its content.
     */
    fun showRichTextAttach(
        targetView: View,
        maxWidth: Int,
        maxLine: Int,
        textBuilder: (TextView) -> Unit
    )

    fun showTextAttach(
        targetView: View,
        maxWidth: Int,
        maxLine: Int,
        text: String
    )

    /**
     * The default activity is fetched at each call that omits it. Overriding implementations
     * cannot declare other defaults.
     */
    fun showCustomSingle(
        activity: Activity = ActivityUtils.getTopActivity(),
        title: (title: TextView) -> Unit,
        content: (content: TextView) -> Unit,
        button: (button: TextView) -> Unit,
        callback: (isSure: Boolean) -> Unit
    )

    fun showNormalSingle(
        activity: Activity = ActivityUtils.getTopActivity(),
        title: String,
        content: (content: TextView) -> Unit,
        callback: (isSure: Boolean) -> Unit
    )

    fun showNormalDouble(
        activity: Activity = ActivityUtils.getTopActivity(),
        content: String,
        callback: (isSure: Boolean) -> Unit
    )

    fun showPermission(
        tips: String,
        callback: (isSure: Boolean) -> Unit
    )

    fun showPermissionToAppDetail(
        tips: String,
        callback: (isSure: Boolean) -> Unit
    )

    /**
     * Subclasses supply the getter and setter for the handler and the two upload outcomes; only
     * onActivityResult is implemented here.
     */
    abstract class IActivityResultCallback {
        interface IActivityResult {
            fun getActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
        }
        abstract fun getActivityResult(): IActivityResult?
        abstract fun setActivityResult(activityResult: IActivityResult?)
        abstract fun uploadSuccess(fileUrl: String)
        abstract fun uploadFail()

        // Forwards to the current handler; if getActivityResult returns null, the result is
        // dropped.
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            getActivityResult()?.getActivityResult(requestCode, resultCode, data)
        }
    }

    fun selectImagePickMode(callback: IActivityResultCallback)

    fun editNickName()

    fun logoutTips()

    fun weChatLogin()

    fun smsLogin()

    fun bindPhone(bindCode: String)

    fun bindNewCar()

    fun bindWeChat()

    fun selectMap(lat: Double?, lng: Double?, addressName: String)

    fun confirmChangeCompany(companyName: String, callback: (isSure: Boolean) -> Unit)

    fun showLearnDriveVipBuy(activity: Activity = ActivityUtils.getTopActivity())

    interface IPopupClickEventCallback {
        // isSuccess defaults to true when omitted.
        fun onClick(isSuccess: Boolean = true)
    }

    /**
     * 定位城市切换提示
     */
    val showSelectLocationCityTipsLiveData:MutableLiveData<Boolean>
}
