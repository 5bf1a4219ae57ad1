/*
 * Question detail. questDetail and cnanswer both take an int id. The View's callbacks receive a
 * QuestionDetail and a string respectively.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.QuestionDetail;

/**
 * 问医生详情
 */
public interface DoctorDetailContract {

    interface View extends BaseView {
        void questDetailSuccess(QuestionDetail o);

        void cnanswerSuccess(String s);
    }

    interface Presenter extends BasePresenter<View> {
        void questDetail(int id);

        void cnanswer(int id);
    }
}
