/*
 * questionnaires pages by pageIndex and pageSize. The View receives a List of Examine together
 * with a hasNext flag.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.Examine;

import java.util.List;

/**
 * 考试（问卷调查）
 */
public interface ExamineContract {

    interface View extends BaseView {
        void questionnairesSuccess(List<Examine> o, boolean hasNext);
    }

    interface Presenter extends BasePresenter<View> {
        void questionnaires(int pageIndex,int pageSize);
    }
}
