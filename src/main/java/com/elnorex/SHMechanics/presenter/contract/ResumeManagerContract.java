/*
 * Pairs a View and a Presenter for resume management. resumeCenter and resumeApply take no
 * arguments, while the view-count and who-viewed queries each take an int id. Each request has a
 * matching View callback.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.ResumeApplyBean;
import com.elnorex.SHMechanics.model.bean.ResumeCenterBean;
import com.elnorex.SHMechanics.model.bean.ResumeViewCountBean;
import com.elnorex.SHMechanics.model.bean.ResumeWhoBean;

import java.util.List;

/**
 * 简历管理
 */

public interface ResumeManagerContract {
    interface View extends BaseView{

        void resumeCenterSuccess(List<ResumeCenterBean> result);

        void resumeApplySuccess(List<ResumeApplyBean> result);

        void resumeViewSuccess(ResumeViewCountBean result);

        void resumeWhoSuccess(List<ResumeWhoBean> result);
    }

    interface Presenter extends BasePresenter<ResumeManagerContract.View>{

        void resumeCenter();

        void resumeApply();

        /**
         * resumeviewcount is matched by a single ResumeViewCountBean. resumeWhosee, which also
         * takes an id, is matched by a list of ResumeWhoBean.
         */
        void resumeviewcount( int id);

        void resumeWhosee(int id);
    }
}
