/*
 * Second car-binding step. The Presenter is given the BindCarActivity and exposes initType. The
 * View's only callback, showType, takes a list of BindCarBean.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.BindCarBean;
import com.elnorex.SHMechanics.ui.bind.BindCarActivity;

import java.util.List;

public interface BindCarStepTwoContract {

    interface View extends BaseView {
        void showType(List<BindCarBean> data);

    }

    interface Presenter extends BasePresenter<BindCarStepTwoContract.View> {


        void setActivity(BindCarActivity activity);

        void initType();
    }
}
