/*
 * Callback contract that hands a ChargeAdapter together with a list of CarParkResults.DataBean
 * entries to whoever implements it.
 */
package com.calrafen.module_parkking.bean;

import com.calrafen.module_parkking.adapter.ChargeAdapter;
import com.seldenia.base.bean.CarParkResults;

import java.util.List;

public interface  OnGetAllFragmentDataListener {

    void onFragmentRequestResults(ChargeAdapter chargeAdapter,List<CarParkResults.DataBean> dataList);


}
