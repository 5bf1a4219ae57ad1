/*
 * Empty contract. View and Presenter declare nothing beyond BaseView and BasePresenter.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;

public interface MessageTypeContract {

    interface View extends BaseView {


    }

    interface Presenter extends BasePresenter<View> {

    }
}
