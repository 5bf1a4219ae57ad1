/*
 * Pairs a View and a Presenter for complaints. getTypeList is matched by a callback taking Filter
 * entries, and submitComplain sends seven strings.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.Filter;

import java.util.List;

public interface ReportContract {

    interface View extends BaseView {
        void getTypeListSuccess(List<Filter> result);

        void submitComplain(String result);
    }

    interface Presenter extends BasePresenter<ReportContract.View> {
        void getTypeList();
        /**
         * The Presenter and View both declare a submitComplain method. The View's version takes a
         * single String.
         */
        void submitComplain(String objectid,String typeid,String content,String imglist,String title,String bizId,String describe);
    }
}
