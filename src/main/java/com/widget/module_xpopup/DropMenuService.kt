/*
 * Implements IDropMenuService by showing XPopup popups anchored at a view, one kind per method:
 * driving-school sort, maintenance sort, city, area, company and a caller-given text list. Every
 * method shares one popupView field, so only one popup is held at a time. A method builds a popup
 * only when the field is null, and otherwise toggles or shows whatever popup the field already
 * holds. Each popup's dismiss callback clears the field, and the city and plain-list menus also
 * report an empty selection when they close.
 */
package com.widget.module_xpopup

import android.app.Application
import android.view.View

import com.base.component.service.interfaces.IDropMenuService
import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.module.basemvvm.data.DataCenter
import com.widget.module_xpopup.widget.SelectAreaPopupView
import com.widget.module_xpopup.widget.SelectCityPopupView
import com.widget.module_xpopup.widget.SelectCompanyPopupView
import com.widget.module_xpopup.widget.SelectMaintenanceSortPopupView
import com.widget.module_xpopup.widget.SelectTextPopupView

class DropMenuService : IDropMenuService {

    /**
     * The single popup shared by every show method; null means the next call builds a new one.
     */
    private var popupView: BasePopupView? = null

    /**
     * Items come from the system config's driving-school sort list. A null list becomes empty and
     * a null text becomes "" for the key, while the raw text is passed as the tips text.
     */
    override fun showSelectDriveSchoolSort(view: View, callback: IDropMenuService.IDropMenuSelectCallBack) {
        if (popupView == null) {
            popupView = XPopup.Builder(view.context)
                .atView(view)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(false)
                .maxHeight(SizeUtils.dp2px(400f))
                .setPopupCallback(object : SimpleCallback() {
                    // Clears the field only if it still points to this popup, so a newer popup
                    // stored there is not lost.
                    override fun onDismiss(popupView: BasePopupView) {
                        if (getPopupView() === popupView) setPopupView(null)
                        super.onDismiss(popupView)
                    }
                })
                .asCustom(
                    SelectTextPopupView(view.context, DataCenter.instant.systemConfig.flowMenu.drivingSchoolSortList.value.orEmpty()
                        .map { IDropMenuService.NormalDropMenu(it.text.orEmpty(), it.value, it.text) }, callback)
                )
        }
        // Toggle opens a closed popup or closes an open one. If isShow then reads false, the popup
        // is destroyed and the field is cleared, so the next call builds a fresh popup.
        popupView?.toggle()
        if (popupView != null && !popupView!!.isShow) {
            popupView?.destroy()
            popupView = null
        }
    }

    /**
     * Accessors used by the anonymous dismiss callbacks to read and clear the shared field.
     */
    fun getPopupView(): BasePopupView? {
        return popupView
    }

    fun setPopupView(popupView: BasePopupView?) {
        this.popupView = popupView
    }

    /**
     * Same toggle-and-cleanup flow as the driving-school menu, with a
     * SelectMaintenanceSortPopupView as content.
     */
    override fun showSelectMaintenanceSort(view: View, callback: IDropMenuService.IDropMenuSelectCallBack) {
        if (popupView == null) {
            popupView = XPopup.Builder(view.context)
                .atView(view)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(false)
                .maxHeight(SizeUtils.dp2px(400f))
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView) {
                        if (getPopupView() === popupView) setPopupView(null)
                        super.onDismiss(popupView)
                    }
                })
                .asCustom(
                    SelectMaintenanceSortPopupView(view.context, callback)
                )
        }
        popupView?.toggle()
        if (popupView != null && !popupView!!.isShow) {
            popupView?.destroy()
            popupView = null
        }
    }

    override fun showSelectCity(view: View, callback: IDropMenuService.IDropMenuSelectCallBack) {
        if (popupView == null) {
            popupView = XPopup.Builder(view.context)
                .atView(view)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(false)
                .maxHeight(SizeUtils.dp2px(400f))
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView) {
                        // Every dismissal, including one after a pick, sends ("", "", "") to the
                        // caller, then clears the field unconditionally.
                        callback.onSelect("", "", "")
                        setPopupView(null)
                        super.onDismiss(popupView)
                    }
                })
                .asCustom(
                    SelectCityPopupView(view.context, callback)
                )
        }
        // Shows the popup only when it is not already showing. There is no toggle, so a repeat
        // call leaves an open popup open.
        if (popupView == null || !popupView!!.isShow) {
            popupView?.show()
        }
    }

    /**
     * Same toggle-and-cleanup flow as the driving-school menu, with a SelectAreaPopupView as
     * content.
     */
    override fun showSelectArea(view: View, callback: IDropMenuService.IDropMenuSelectCallBack) {
        if (popupView == null) {
            popupView = XPopup.Builder(view.context)
                .atView(view)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(false)
                .maxHeight(SizeUtils.dp2px(400f))
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView) {
                        if (getPopupView() === popupView) setPopupView(null)
                        super.onDismiss(popupView)
                    }
                })
                .asCustom(
                    SelectAreaPopupView(view.context, callback)
                )
        }
        popupView?.toggle()
        if (popupView != null && !popupView!!.isShow) {
            popupView?.destroy()
            popupView = null
        }
    }

    override fun showSelectCompany(view: View, callback: IDropMenuService.IDropMenuSelectCallBack) {
        if (popupView == null) {
            popupView = XPopup.Builder(view.context)
                .atView(view)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(false)
                .maxHeight(SizeUtils.dp2px(400f))
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView) {
                        // Unlike the city menu, closing reports nothing to the caller and only
                        // clears the field.
                        setPopupView(null)
                        super.onDismiss(popupView)
                    }
                })
                .asCustom(
                    SelectCompanyPopupView(view.context, callback)
                )
        }
        if (popupView == null || !popupView!!.isShow) {
            popupView?.show()
        }
    }

    override fun showNormal(view: View, list: List<IDropMenuService.NormalDropMenu>, callback: IDropMenuService.IDropMenuSelectCallBack) {
        // Shared by the selection wrapper and the dismiss callback. It is nulled after the first
        // pick, so the empty report on dismiss reaches the caller only when nothing was chosen.
        // For example, picking an item and closing gives one onSelect with that item and no
        // trailing empty one.
        var tempCallback: IDropMenuService.IDropMenuSelectCallBack? = callback
        if (popupView == null) {
            popupView = XPopup.Builder(view.context)
                .atView(view)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(false)
                .maxHeight(SizeUtils.dp2px(227f))
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView) {
                        tempCallback?.onSelect("", "", "")
                        setPopupView(null)
                        super.onDismiss(popupView)
                    }
                })
                .asCustom(
                    SelectTextPopupView(view.context, list, object : IDropMenuService.IDropMenuSelectCallBack {
                        override fun onSelect(key: String, value: String?, tipsText: String?) {
                            tempCallback?.onSelect(key, value, tipsText)
                            tempCallback = null
                        }
                    })
                )
        }
        if (popupView == null || !popupView!!.isShow) {
            popupView?.show()
        }
    }

    /**
     * No setup is needed; this method is empty.
     */
    override fun initSDK(application: Application) {

    }
}
