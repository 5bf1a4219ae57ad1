/*
 * Empty contract. Neither View nor Presenter adds anything to BaseView or BasePresenter.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;

public interface ChooseTypeContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {


    }
}
