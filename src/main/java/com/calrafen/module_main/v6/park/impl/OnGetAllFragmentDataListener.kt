/*
 * Declares a callback through which a fragment's charge list adapter and its car park data are
 * passed back.
 */
package com.calrafen.module_main.v6.park.impl

import com.calrafen.module_main.v6.park.adapter.ChargeAdapter
import com.seldenia.base.bean.CarParkResults

interface OnGetAllFragmentDataListener {
    /**
     * method: 获取fragment下列表适配器 & 数据
     */
    fun onFragmentRequestResults(mAdapter: ChargeAdapter?, listCarParkResults: List<CarParkResults.DataBean>?)
}
