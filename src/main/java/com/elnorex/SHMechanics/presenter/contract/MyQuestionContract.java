/*
 * Pairs a View and a Presenter for paged question lists, and both queries take a page number and
 * page size.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.MyQuestion;
import com.elnorex.SHMechanics.model.http.api.ListModel;

import java.util.List;

/**
 * 常见问题
 */

public interface MyQuestionContract {
    interface View extends BaseView {

        void myQuestionPageListSuccess(List<MyQuestion> result);

        /**
         * Unlike myQuestionPageListSuccess, this callback receives a ListModel wrapper rather than
         * a bare List of MyQuestion.
         */
        void questionPageListSuccess(ListModel<MyQuestion> result);
    }

    interface Presenter extends BasePresenter<MyQuestionContract.View> {

        void myQuestionPageList(int pageNum, int pageSize);

        void questionPageList( int pageNum, int pageSize);
    }
}
