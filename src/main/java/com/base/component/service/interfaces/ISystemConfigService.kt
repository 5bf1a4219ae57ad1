/*
 * Declares a configuration service whose queries return nothing directly. Each query takes a
 * BackServiceDataCallBack, and its results come back through getList as BackServiceConfigData
 * entries. Separately, it keeps the selected maintenance category through a matching setter and
 * getter.
 */
package com.base.component.service.interfaces

interface ISystemConfigService : IBaseService {

    fun initData()

    // 获取所选的城市顺序列表
    fun getBackServiceSelectedCityList(callback: BackServiceDataCallBack)

    // 获取选中的区县列表
    fun getBackServiceSelectedAreaList(cityAreaCode: String,callback: BackServiceDataCallBack)

    // 获取选中的维修类型
    fun getBackServiceSelectedMaintenanceSortList(callback: BackServiceDataCallBack)

    // 热搜词
    fun getBackServiceHitKeyWordList(callback: BackServiceDataCallBack)

    // 公司列表
    fun getBackServiceSelectedCompanyList(callback: BackServiceDataCallBack)

    // 获取客服电话
    fun getCustomerServicePhoneNumber(callback: BackServiceDataCallBack)

    // 汽车美容店服务列表
    fun getBackServiceCarBeautyShopAllServerList(callback: BackServiceDataCallBack)

    // 练车所有科目
    fun getBackServiceLearnDriveAllClassList(callback: BackServiceDataCallBack)

    fun findConfigByKey(key: String, callback: BackServiceDataCallBack)

    // 进行维修保养首页，当前所选分类标识
    fun setSelectedMaintenanceSort(sort: String?)

    fun getSelectedMaintenanceSort(): String?

    interface BackServiceDataCallBack {
        fun getList(list: List<BackServiceConfigData>)
    }

    /**
     * A plain holder whose three read-only fields are set once in the constructor. Value is the
     * only field that may be null.
     */
    class BackServiceConfigData {
        val key: String
        val value: String?
        val tipsText: String

        constructor(key: String, value: String?, tipsText: String) {
            this.key = key
            this.value = value
            this.tipsText = tipsText
        }
    }
}
