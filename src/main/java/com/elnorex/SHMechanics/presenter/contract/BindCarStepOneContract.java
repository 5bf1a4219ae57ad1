/*
 * First car-binding step. Its View declares no callbacks, and the Presenter's only addition is
 * setActivity, which takes the hosting BindCarActivity.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.ui.bind.BindCarActivity;

public interface BindCarStepOneContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<BindCarStepOneContract.View> {


        void setActivity(BindCarActivity activity);
    }
}
