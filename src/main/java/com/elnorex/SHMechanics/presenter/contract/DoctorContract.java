/*
 * Question list. questPageList takes pageIndex, pageSize and keyWord. The View receives the page
 * wrapped in ListModel<Question>, not a bare list with a hasNext flag.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.Question;
import com.elnorex.SHMechanics.model.http.api.ListModel;

/**
 * 问医生
 */
public interface DoctorContract {

    interface View extends BaseView {
        void showQuestionList(ListModel<Question> list);
    }

    interface Presenter extends BasePresenter<View> {
        void questPageList(int pageIndex,int pageSize,String keyWord);
    }
}
