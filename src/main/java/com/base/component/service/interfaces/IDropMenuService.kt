package com.base.component.service.interfaces

import android.view.View

interface IDropMenuService : IBaseService {

    /**
     * Only showNormal takes its items from the caller, and every method reports through the same
     * callback type.
     */
    fun showNormal(view: View, list: List<NormalDropMenu>, callback: IDropMenuSelectCallBack)

    fun showSelectCompany(view: View, callback: IDropMenuSelectCallBack)

    fun showSelectCity(view: View, callback: IDropMenuSelectCallBack)

    fun showSelectDriveSchoolSort(view: View, callback: IDropMenuSelectCallBack)

    fun showSelectMaintenanceSort(view: View, callback: IDropMenuSelectCallBack)

    fun showSelectArea(view: View, callback: IDropMenuSelectCallBack)


    interface IDropMenuSelectCallBack {
        /**
         * @param key  选择的key
         * @param value  这个可能是文本,也可能是json文本,根据Key来进行转换
         * @param tipsText  显示的文本
         * A callback overrides this or, to take the choice as one NormalDropMenu, the other onSelect.
         */
        fun onSelect(key: String, value: String?, tipsText: String?) {
            onSelect(NormalDropMenu(key, value, tipsText))
        }

        fun onSelect(menu: NormalDropMenu) {}
    }

    /**
     * value and tipsText may be null, as onSelect may receive them.
     */
    data class NormalDropMenu(val key: String, val value: String?, val tipsText: String?)
}
