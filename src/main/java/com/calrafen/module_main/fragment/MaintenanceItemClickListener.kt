/*
 * Opens the maintenance detail route when a maintenance record in a BaseQuickAdapter list is
 * tapped. The clicked item must be a DataListDTO, and the texts of its maintainItems become the
 * businessTag list, sent with the record's other fields as route extras. Because the object holds
 * no fields, one instance can serve any number of adapters.
 */
package com.calrafen.module_main.fragment

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.seldenia.base.bean.MaintenanceResult

//object 声明单例
object MaintenanceItemClickListener : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        try {
            // 获取点击item的数据
            val dataCheckItemData = adapter.getItem(position)
            // 判断是否为DataListDTO，不是直接返回，是的话执行点击事件
            if (dataCheckItemData is MaintenanceResult.DataDTO.DataListDTO){
                val dataCheckItem = dataCheckItemData
                val tag = ArrayList<String>()

                // A null maintainItems still sends businessTag as an empty list, and items with
                // texts A and B give [A, B].
                if (dataCheckItem.maintainItems != null) {
                    for (sItem in dataCheckItem.maintainItems) {
                        tag.add(sItem.text)
                    }
                }
                ARouter.getInstance().build("/maintenance/detail")
                    .withLong("detailId",dataCheckItem.id)
                    .withString("businessClassifyText",dataCheckItem.businessClassifyText)
                    .withInt("is4S",dataCheckItem.is4S)
                    .withInt("isSincerity",dataCheckItem.isSincerity)
                    .withString("comopanyAddress",dataCheckItem.comopanyAddress)
                    .withDouble("distance",dataCheckItem.distance)
                    .withStringArrayList("businessTag",tag)
                    .navigation()//跳转到保养详情页面
            }
        }catch (e:Exception){
            // Any exception while reading the item or building the route is only logged, so the
            // tap does nothing.
            e.printStackTrace()
        }
    }

}
