/*
 * Repair history list. The View receives it as a List of RepairContent.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.RepairContent;

import java.util.List;

public interface HealthRecordContract {

    interface View extends BaseView {
        void myVehicleListSuccess(List<RepairContent> o);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Seven positional parameters mix ints with the strings page2 and pageSize2, with keyword
         * last. Similar names and types make misordering easy.
         */
        void myVehicleList(int page,int pageSize,int total,int page1,String page2,String pageSize2,String keyword);
    }
}
