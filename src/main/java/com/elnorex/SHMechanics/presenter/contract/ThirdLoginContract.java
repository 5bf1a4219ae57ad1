/*
 * Pairs a View and a Presenter where getRandCode takes only a client key and the View takes a
 * message string.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;

public interface ThirdLoginContract {

    interface View extends BaseView {
        void showRandCodeMessage(String msg);
    }

    interface Presenter extends BasePresenter<ThirdLoginContract.View> {

        void getRandCode(String clientKey);
    }
}
